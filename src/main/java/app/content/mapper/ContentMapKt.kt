/*
 * Turns a slider block into a SmallThree home section of small feed items. The caller's click,
 * favourite and breadcrumb callbacks are passed down to each item and to its breadcrumbs.
 */
package app.content.mapper

import app.content.ContentItem
import app.content.SliderBlock
import app.feed.FeedItem
import app.home.model.HomeSection

/**
 * Each item gets its own click lambda that captures it, so the shared onClick receives the exact
 * ContentItem tapped. Items keep the order they have in the block.
 */
fun SliderBlock.toSection(
    onClick: (ContentItem) -> Unit,
    onAddToFavourites: (FeedItem, (Boolean) -> Unit) -> Unit,
    onBreadcrumb: (Int) -> Unit
) = HomeSection.SmallThree(
    title = this.title,
    items = this.items.map { it.toSectionItem(onClick = { onClick(it) }, onAddToFavourites = onAddToFavourites, onBreadcrumb = onBreadcrumb) }
)

/**
 * The image URL is resolved lazily for whichever FeedItemRef the view asks for, and a null from
 * the resolver becomes an empty string.
 */
fun <ItemType : ContentItem> ItemType.toSectionItem(
    onClick: () -> Unit,
    onAddToFavourites: (FeedItem, (Boolean) -> Unit) -> Unit,
    onBreadcrumb: (Int) -> Unit
) = FeedItem.SmallItem(
    title = title,
    id = id,
    onClick = onClick,
    breadcrumbs = breadcrumbs.map{ it.toBreadcrumb(onBreadcrumb) },
    imageUrl = { images.getImageUrl(it).orEmpty() },
    isAddedToFavourites = false,
    onFavoured = onAddToFavourites,
    itemType = toContentType(),
    likesCount = likesCount,
    commentsCount = commentsCount,
    isLive = false,
    length = durationInSeconds,
    author = editor?.title,
    publicationYear = durationSec
)
