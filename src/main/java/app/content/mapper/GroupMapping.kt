/*
 * Converts a CarouselBlock into a HomeSection.Grid by turning each News, Audio or Video entry into
 * a FeedItem.GridItem. The favourite and breadcrumb callbacks pass through unchanged, while each
 * grid cell's click is bound to its own item so the caller gets the tapped ContentItem back.
 */
package app.content.mapper

import app.content.Audio as AudioItem
import app.content.CarouselBlock
import app.content.ContentItem
import app.content.News as NewsItem
import app.content.Video
import app.content2.SubtitleSource
import app.content2.buildSubtitle
import app.feed.FeedItem
import app.home.model.HomeSection

fun CarouselBlock.mapGroup(
  onClick: (item: ContentItem) -> Unit,
  onAddToFavourites: (FeedItem, (Boolean) -> Unit) -> Unit,
  onBreadcrumb: (id: Int) -> Unit
): HomeSection.Grid = HomeSection.Grid(
  title = title,
  items = items
    .map {
      // Entries of any other type map to null and are removed by filterNotNull, so the grid can
      // hold fewer cells than the block has items.
      when (it) {
        is NewsItem -> it.mapGroupItem({ onClick(it) }, onAddToFavourites, onBreadcrumb)
        is AudioItem -> it.mapGroupItem({ onClick(it) }, onAddToFavourites, onBreadcrumb)
        is Video -> it.mapGroupItem({ onClick(it) }, onAddToFavourites, onBreadcrumb)
        else -> null
      }
    }
    .filterNotNull()
)

fun <ItemType> ItemType.mapGroupItem(
  onClick: () -> Unit,
  onAddToFavourites: (FeedItem, (Boolean) -> Unit) -> Unit,
  onBreadcrumb: (id: Int) -> Unit
): FeedItem.GridItem where ItemType : ContentItem, ItemType : SubtitleSource {
  // Each cell starts unfavoured, and its breadcrumbs reuse toBreadcrumb so tapping one reports
  // that category id to onBreadcrumb.
  return FeedItem.GridItem(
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
