/*
 * Builds an AddToFavouritesEvent for a feed item, with its type mapped by toMediaType.
 * mainCategory is the last breadcrumb's name, so breadcrumbs must not be empty.
 */
package app.mapping2

import app.analytics.event.ContentEvent
import app.feed.FeedItem
import app.model.ScreenType

fun FeedItem.toScreenState(screen: ScreenType): ContentEvent.AddToFavouritesEvent = ContentEvent.AddToFavouritesEvent(
    screen = screen,
    type = this.itemType.toMediaType(),
    name = this.title,
    mainCategory = this.breadcrumbs.last().name,
    id = this.id.toInt(),
    length = this.length,
    author = this.author,
    publicationYear = this.publicationYear,
)
