/*
 * Extensions on NewsUseCase that fetch a news content block and map it to a home section, passing
 * the caller's click and page-change callbacks straight into the mapping.
 */
package app.news.usecase

import app.browse.mapping.toUiModel
import app.content.ContentBlock as Block
import app.content.ContentItem
import app.feed.FeedItem
import app.home.model.HomeSection
import news2.NewsUseCase

/**
 * Fetches news with no filter, and any exception from getNews reaches the caller.
 */
suspend fun NewsUseCase.getBlockTile(
    onItemClick: (ContentItem) -> Unit,
    onFeedItemClick: (item: FeedItem, onFeedLoaded: (success: Boolean) -> Unit) -> Unit,
    onPageChange: (Int) -> Unit
): HomeSection {
    val tiles: Block = getNews()
    return tiles.toUiModel(onItemClick, onFeedItemClick, onPageChange)
}


/**
 * Same flow as getBlockTile, but the fetch is narrowed by categoryId.
 */
suspend fun NewsUseCase.getBlockTileByCategoryId(
    categoryId: Int,
    onItemClick: (ContentItem) -> Unit,
    onFeedItemClick: (item: FeedItem, onFeedLoaded: (success: Boolean) -> Unit) -> Unit,
    onPageChange: (Int) -> Unit
): HomeSection {
    val tiles: Block = getNewsByCategoryId(categoryId)
    return tiles.toUiModel(onItemClick, onFeedItemClick, onPageChange)
}

/**
 * Same flow, with the fetch narrowed by editorId.
 */
suspend fun NewsUseCase.getBlockTileByEditorId(
    editorId: Int,
    onItemClick: (ContentItem) -> Unit,
    onFeedItemClick: (item: FeedItem, onFeedLoaded: (success: Boolean) -> Unit) -> Unit,
    onPageChange: (Int) -> Unit
): HomeSection {
    val tiles: Block = getNewsByEditorId(editorId)
    return tiles.toUiModel(onItemClick, onFeedItemClick, onPageChange)
}
