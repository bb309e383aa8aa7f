/*
 * Runs a filtered search and turns each content result into a section item wired to the caller's
 * click, favourite and count callbacks.
 */
package app.search.usecase

import app.content.ContentItem
import app.content.mapper.toSectionItem
import app.feed.FeedItem
import app.content2.FeedFilter
import app.search2.SearchFilterUseCase

suspend fun SearchFilterUseCase.getItemTilesByQueryFiltered(
    query: String,
    filter: FeedFilter,
    onItemClick: (ContentItem) -> Unit,
    onFavoured: (FeedItem, (Boolean) -> Unit) -> Unit,
    onCount: (Int) -> Unit,
) = searchByQueryFilteredByContent(query, filter)
    .map { item ->
        item.toSectionItem(
            { onItemClick(item) },
            onFavoured,
            onCount,
        )
    }
