/*
 * Maps a navigation graph to its section type by checking its runtime type in this order: feed,
 * account, categories, favourites. Any other graph throws IllegalStateException with the graph in
 * the message.
 */
package app.section

import app.account.routes.NavRoute
import app.categories.CategoriesDestinations
import taltalin.FeedNavRoute
import app.model.SectionType
import app.nav.FavouritesDestination
import app.navigation.routes.NavigationGraph

object SectionMapper {

    fun NavigationGraph.toSection() = when (this) {
        is FeedNavRoute -> SectionType.FEED
        is NavRoute -> SectionType.ACCOUNT
        is CategoriesDestinations -> SectionType.CATEGORIES
        is FavouritesDestination -> SectionType.FAVOURITES
        else -> error("Section not specified for $this graph")
    }
}
