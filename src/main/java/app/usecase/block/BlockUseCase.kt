/*
 * Fetches blocks and maps them to home sections, passing the click, favourite and page-change
 * callbacks on to the mapped UI models.
 */
package app.usecase.block

import app.blocks2.BlocksUseCase
import app.browse.mapping.toUiModels
import app.content.ContentItem
import app.feed.FeedItem
import app.home.model.HomeSection

suspend fun BlocksUseCase.getBlockTiles(
    onItemClick: (ContentItem) -> Unit,
    onFavourite: (FeedItem, (Boolean) -> Unit) -> Unit,
    onPageChange: (Int) -> Unit
): List<HomeSection> {
    // onPageChange is handed to the mapper as its breadcrumb handler.
    return getBlocks().toUiModels(
        onItem = onItemClick,
        onAddToFavourites = onFavourite,
        onBreadcrumb = onPageChange
    )
}
