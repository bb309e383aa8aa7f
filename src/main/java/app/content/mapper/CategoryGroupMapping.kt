/*
 * Converts a HeadlineBlock into a HomeSection.Driver by turning each News, Audio or Video entry
 * into a FeedItem.NormalItem row. The favourite and breadcrumb callbacks pass through unchanged,
 * while each row's click is bound to its own item so the caller receives the tapped ContentItem.
 */
package app.content.mapper

import app.content.Audio as AudioItem
import app.content.ContentItem
import app.content.HeadlineBlock
import app.content.News as NewsItem
import app.content.Video
import app.content2.SubtitleSource
import app.content2.buildSubtitle
import app.feed.FeedItem
import app.home.model.HomeSection

fun HeadlineBlock.mapCategoryGroup(
  onClick: (item: ContentItem) -> Unit,
  onAddToFavourites: (FeedItem, (Boolean) -> Unit) -> Unit,
  onBreadcrumb: (id: Int) -> Unit
): HomeSection.Driver = HomeSection.Driver(
  title = title,
  items = items
    .map {
      // Each branch smart-casts to a type that meets mapItemRow's bounds; any other entry becomes
      // null and filterNotNull drops it, so five entries with one other type give four rows.
      when (it) {
        is NewsItem -> it.mapItemRow({ onClick(it) }, onAddToFavourites, onBreadcrumb)
        is AudioItem -> it.mapItemRow({ onClick(it) }, onAddToFavourites, onBreadcrumb)
        is Video -> it.mapItemRow({ onClick(it) }, onAddToFavourites, onBreadcrumb)
        else -> null
      }
    }
    .filterNotNull()
)

fun <ItemType> ItemType.mapItemRow(
  onClick: () -> Unit,
  onAddToFavourites: (FeedItem, (Boolean) -> Unit) -> Unit,
  onBreadcrumb: (id: Int) -> Unit
): FeedItem.NormalItem where ItemType : ContentItem, ItemType : SubtitleSource {
  // Rows always start unfavoured, and the image lambda resolves a reference only when invoked,
  // giving an empty string when images has no URL for it.
  return FeedItem.NormalItem(
    title = title,
    id = id,
    onClick = onClick,
    breadcrumbs = breadcrumbs.map { it.toBreadcrumb(onBreadcrumb) },
    imageUrl = { imageRef -> images.getImageUrl(imageRef) ?: "" },
    onFavoured = onAddToFavourites,
    isAddedToFavourites = false,
    itemType = toContentType(),
    subtitle = buildSubtitle(this),
    length = durationInSeconds,
    author = editor?.title,
    publicationYear = durationSec
  )
}
