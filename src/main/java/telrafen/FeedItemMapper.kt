/*
 * Maps each item of a content block, in order, to a feed list item; an empty block gives an empty
 * list.
 */
package telrafen

import app.content.ContentBlock
import app.content.ContentItem
import app.content.mapper.toSectionItem
import app.feed.FeedItem

fun ContentBlock.toFeedItems(
    onItem: (ContentItem) -> Unit,
    onAddToFavourites: (FeedItem, (Boolean) -> Unit) -> Unit,
    onBreadcrumb: (Int) -> Unit
): List<FeedItem.SmallItem> {
    return items.map {
        // Only the click handler is wrapped to pass the source ContentItem; the other callbacks
        // are forwarded as given.
        it.toSectionItem(
            onClick = { onItem(it) },
            onAddToFavourites = onAddToFavourites,
            onBreadcrumb = onBreadcrumb
        )
    }
}
