/*
 * Turns progress records into ProgressingItem feed entries for content that has been partly
 * consumed. toTimedItems maps each record in list order. toTimedItem reads the wrapped item once
 * and builds the remaining-time label by placing the whole minutes left between two translated
 * strings.
 */
package app.content.mapper

import app.content.ContentItem
import app.content2.buildSubtitle
import app.feed.FeedItem
import app.localization.TranslationKey
import app.progress.ItemProgress
import app.resources.StringResolver

/**
 * onClick and onMoreClick are wrapped so that they receive the wrapped content item rather than
 * the progress record.
 */
fun ItemProgress.toTimedItem(
    stringKeyResolver: StringResolver,
    onClick: (ContentItem) -> Unit,
    onAddToFavourites: (FeedItem, (Boolean) -> Unit) -> Unit,
    onBreadcrumb: (Int) -> Unit,
    onMoreClick: (ContentItem) -> Unit
): FeedItem.ProgressingItem {
    val resItem = item
    return FeedItem.ProgressingItem(
        title = resItem.title,
        id = resItem.id,
        onClick = { onClick(resItem) },
        breadcrumbs = resItem.breadcrumbs.map { it.toBreadcrumb(onBreadcrumb) },
        imageUrl = { resItem.images.getImageUrl(it).orEmpty() },
        isAddedToFavourites = false,
        onFavoured = onAddToFavourites,
        itemType = toContentType(),
        subtitle = buildSubtitle(resItem),
        remainingTimeText = stringKeyResolver.getString(TranslationKey.USER_CONTENT_TIME_REMAINING) + " " +
            getRemainingMinutes(progress, resItem.durationInSeconds) + " " +
            stringKeyResolver.getString(TranslationKey.USER_CONTENT_TIME_REMAINING_MIN),
        progress = progress,
        onMoreClick = { onMoreClick(resItem) }
    )

}

/**
 * Subtracts the consumed seconds (progress times duration, truncated) from the duration, then
 * divides by 60 using integer division, so any partial minute is dropped. For example, progress
 * 0.5 of 250 s gives (250 - 125) / 60 = 2.
 */
fun getRemainingMinutes(progress: Float, durationInSeconds: Int) =
    (durationInSeconds - (progress * durationInSeconds).toInt()) / 60

fun List<ItemProgress>.toTimedItems(
    stringKeyResolver: StringResolver,
    onClick: (ContentItem) -> Unit,
    onAddToFavourites: (FeedItem, (Boolean) -> Unit) -> Unit,
    onBreadcrumb: (Int) -> Unit,
    onMoreClick: (ContentItem) -> Unit
) = this.map{
        it.toTimedItem(
        stringKeyResolver = stringKeyResolver,
        onClick = onClick,
        onAddToFavourites = onAddToFavourites,
        onBreadcrumb = onBreadcrumb,
        onMoreClick = onMoreClick
    )
    }
