/*
 * Turns the repository's stored favourites into normal item cards wired to the caller's click,
 * toggle and error callbacks.
 */
package app.tiles

import app.content.ContentItem
import app.content.mapper.mapItemCard
import app.favourites3.FavouritesRepository
import app.feed.FeedItem

/* Item Cards */
suspend fun getFavouritesItemTiles(
        favouritesRepository: FavouritesRepository,
        onItemClick: (ContentItem) -> Unit,
        onToggleFavourite: (FeedItem, (Boolean) -> Unit) -> Unit,
        onError: (message: Int) -> Unit
): List<FeedItem.NormalItem> {
    // The toggle and error handlers are forwarded unchanged, and the cards keep the repository's
    // order.
    return favouritesRepository.getFavourites().map {
        it.mapItemCard({ onItemClick(it) }, onToggleFavourite, onError)
    }
}
