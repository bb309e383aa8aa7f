/*
 * Builds a OnePlusTwo home section from a column block by turning each news, audio or video item
 * into a NormalItem with a built subtitle. Items of any other type become null and are dropped by
 * mapNotNull, so the section can hold fewer entries than the block.
 */
package app.content.mapper

import app.content.Audio as AudioItem
import app.content.ColumnBlock
import app.content.ContentItem
import app.content.News as NewsItem
import app.content.Video
import app.content2.SubtitleSource
import app.content2.buildSubtitle
import app.feed.FeedItem
import app.home.model.HomeSection

/**
 * The three branches look the same but each one is needed: the smart cast gives toItem a concrete
 * type that is both a ContentItem and a SubtitleSource, as its type bounds require.
 */
fun ColumnBlock.toSectionWithItems(
    onClick: (ContentItem) -> Unit,
    onAddToFavourites: (FeedItem, (Boolean) -> Unit) -> Unit,
    onBreadcrumb: (Int) -> Unit
) = HomeSection.OnePlusTwo(
    title = this.title,
    items = this.items.mapNotNull { item ->
        when (item) {
            is NewsItem -> item.toItem(
                onClick = { onClick(item) },
                onAddToFavourites = onAddToFavourites,
                onBreadcrumb = onBreadcrumb
            )

            is AudioItem -> item.toItem(
                onClick = { onClick(item) },
                onAddToFavourites = onAddToFavourites,
                onBreadcrumb = onBreadcrumb
            )

            is Video -> item.toItem(
                onClick = { onClick(item) },
                onAddToFavourites = onAddToFavourites,
                onBreadcrumb = onBreadcrumb
            )

            else -> null
        }
    }
)


/**
 * Unlike toSectionItem, this adds a subtitle from buildSubtitle and sets no likes, comments or
 * live fields. Image URLs still fall back to an empty string.
 */
fun <ItemType> ItemType.toItem(
    onClick: () -> Unit,
    onAddToFavourites: (FeedItem, (Boolean) -> Unit) -> Unit,
    onBreadcrumb: (Int) -> Unit
) where ItemType: ContentItem, ItemType: SubtitleSource = FeedItem.NormalItem(
    title = title,
    id = id,
    onClick = onClick,
    breadcrumbs = breadcrumbs.map { it.toBreadcrumb(onBreadcrumb) },
    imageUrl = { images.getImageUrl(it).orEmpty() },
    isAddedToFavourites = false,
    onFavoured = onAddToFavourites,
    itemType = toContentType(),
    subtitle = buildSubtitle(this),
    length = durationInSeconds,
    author = editor?.title,
    publicationYear = durationSec
)
