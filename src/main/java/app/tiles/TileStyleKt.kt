package app.tiles

import app.feed.FeedItem
import app.feed.Favourable
import app.home.model.HomeSection

// Applies selectTile to the items of every section; the list itself is returned as it is.
fun List<HomeSection>.applyItemTile(
        itemTile: FeedItem,
        selected: Boolean
): List<HomeSection> {
    // The result of selectTile is not used here, and the same list is returned.
    forEach { homeSection -> homeSection.items.selectTile(itemTile, selected) }
    return this
}

/**
 * Unlike applyItemTile, this returns the result of selectTile itself.
 */
fun List<FeedItem>.applyItemTileResults(
        itemTile: FeedItem,
        selected: Boolean
): List<Favourable<FeedItem>> = selectTile(itemTile, selected)
