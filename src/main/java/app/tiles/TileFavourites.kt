package app.tiles

import app.feed.Favourable
import app.feed.FeedItem as TileRemote

/**
 * Sets the flag on each element in place and returns the same list, so callers holding the list
 * see the change. Empty ids clear every flag.
 */
fun <T: Favourable<TileRemote>> List<T>.updateFavourites(favouritesIds: Set<Int>): List<T> {
    forEach {
        it.isAddedToFavourites = favouritesIds.contains(it.id)
    }
    return this
}

// Updates the favourite flag of the matching tile and puts the given tile in its place.
fun <T: Favourable<TileRemote>> List<T>.selectTile(itemTile: TileRemote, selected: Boolean): List<Favourable<TileRemote>> {
    // Only the element equal to itemTile is flagged and replaced by itemTile itself. Every other
    // element passes through unchanged.
    return map {
        if (it == itemTile) {
            it.isAddedToFavourites = selected
            itemTile
        } else {
            it
        }
    }
}
