/*
 * Converts a TitledListBlock into a HomeSection.BigOne whose entries are FeedItem.BigItem values
 * built from News, Audio or Video items. The favourite and breadcrumb callbacks pass through
 * unchanged, while each item's click is bound to that item so the caller receives the tapped
 * ContentItem.
 */
package app.content.mapper

import app.content.Audio as AudioItem
import app.content.ContentItem
import app.content.News as NewsItem
import app.content.TitledListBlock
import app.content.Video
import app.content2.SubtitleSource
import app.content2.buildSubtitle
import app.feed.FeedItem
import app.home.model.HomeSection

fun TitledListBlock.mapSection(
  onClick: (item: ContentItem) -> Unit,
  onAddToFavourites: (FeedItem, (Boolean) -> Unit) -> Unit,
  onBreadcrumb: (id: Int) -> Unit
): HomeSection.BigOne {
  return HomeSection.BigOne(
    title = title,
    items = items
      .map {
        // A smart cast lets mapItem's two type bounds be met; entries of other types become null
        // and filterNotNull discards them, shrinking the list.
        when (it) {
          is NewsItem -> it.mapItem({ onClick(it) }, onAddToFavourites, onBreadcrumb)
          is AudioItem -> it.mapItem({ onClick(it) }, onAddToFavourites, onBreadcrumb)
          is Video -> it.mapItem({ onClick(it) }, onAddToFavourites, onBreadcrumb)
          else -> null
        }
      }
      .filterNotNull()
  )
}

fun <ItemType> ItemType.mapItem(
  onClick: () -> Unit,
  onAddToFavourites: (FeedItem, (Boolean) -> Unit) -> Unit,
  onBreadcrumb: (id: Int) -> Unit
): FeedItem.BigItem where ItemType : ContentItem, ItemType : SubtitleSource {
  // Items always start unfavoured, and the image lambda resolves a reference only when invoked,
  // falling back to an empty string when no URL exists.
  return FeedItem.BigItem(
    title = title,
    id = id,
    onClick = onClick,
    breadcrumbs = breadcrumbs.map { it.toBreadcrumb(onBreadcrumb) },
    imageUrl = { imageRef -> images.getImageUrl(imageRef) ?: "" },
    isAddedToFavourites = false,
    onFavoured = onAddToFavourites,
    itemType = toContentType(),
    subtitle = buildSubtitle(this),
    length = durationInSeconds,
    author = editor?.title,
    publicationYear = durationSec
  )
}
