/*
 * Maps list sections into ThemedSection.NormalSection values whose items become
 * FeedItem.NormalItem cards. Neither section kind filters items by type, so every item yields one
 * card, and each card's click is bound to its own item. mapItemCard fills each card from the
 * item's ContentItem and SubtitleSource data.
 */
package app.content.mapper

import app.content.ContentItem
import app.content.ListBlockBase
import app.content2.SubtitleSource
import app.content2.buildSubtitle
import app.feed.FeedItem
import app.home.model.HomeSection.ThemedSection

/**
 * The optional title overrides the section's own, so passing "Top" gives "Top" while omitting it
 * keeps this.title.
 */
fun ListBlockBase.Section.mapCategoryWithTitle(
  onClick: (item: ContentItem) -> Unit,
  onAddToFavourites: (FeedItem, (Boolean) -> Unit) -> Unit,
  onBreadcrumb: (id: Int) -> Unit,
  title: String = ""
): ThemedSection.NormalSection = ThemedSection.NormalSection(
  // An empty title falls back to the section's own title
  title = title.ifEmpty { this.title },
  items = items.map {
    it.mapItemCard(
      onClick = { onClick(it) },
      onAddToFavourites = onAddToFavourites,
      onBreadcrumb = onBreadcrumb
    )
  }
)


/**
 * Unlike mapCategoryWithTitle, this always takes the draft section's own title.
 */
fun ListBlockBase.DraftSection.mapCategory(
  onClick: (item: ContentItem) -> Unit,
  onAddToFavourites: (FeedItem, (Boolean) -> Unit) -> Unit,
  onBreadcrumb: (id: Int) -> Unit
): ThemedSection.NormalSection = ThemedSection.NormalSection(
  title = title,
  items = items.map {
    it.mapItemCard(
      onClick = { onClick(it) },
      onAddToFavourites = onAddToFavourites,
      onBreadcrumb = onBreadcrumb
    )
  }
)

fun <ItemType> ItemType.mapItemCard(
  onClick: () -> Unit,
  onAddToFavourites: (FeedItem, (Boolean) -> Unit) -> Unit,
  onBreadcrumb: (id: Int) -> Unit
): FeedItem.NormalItem where ItemType : ContentItem, ItemType : SubtitleSource {
  // Cards always start unfavoured, and the image lambda resolves a reference only when invoked,
  // giving an empty string when images has no URL for it.
  return FeedItem.NormalItem(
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
