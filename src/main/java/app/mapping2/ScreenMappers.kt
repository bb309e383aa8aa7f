package app.mapping2

import app.analytics.event.ContentEvent
import app.feed.FeedItem
import app.model.ScreenType

/**
 * Throws if breadcrumbs is empty (last) or if the id is not a valid integer (toInt).
 */
fun FeedItem.toScreenState(screen: ScreenType): ContentEvent.AddToFavouritesEvent = ContentEvent.AddToFavouritesEvent(
    screen = screen,
    media = this.itemType.toMediaType(),
    name = this.title,
    subCategory = this.breadcrumbs.last().name,
    programId = this.id.toInt(),
    length = this.length,
    author = this.author,
    year = this.publicationYear,
)
