/*
 * Maps the categories navigation graph to its routes. The graph object owns the categories screen
 * route, and createRoute builds a destination from the name that resolveName returns for this
 * graph and the given NavControllerProvider.
 */
package app.categories

import navigation.destinations.AnalyticsScreenProvider
import navigation.destinations.ArticleDestination
import navigation.destinations.CategoryDestination
import navigation.destinations.SearchDestination
import navigation.destinations.VideoDestination
import app.model.ScreenType
import app.navigation9.NavControllerProvider
import app.navigation.routes.NamedGraph
import app.navigation.routes.NavigationRoute

object CategoriesDestinations : NamedGraph(route = "categories") {

    object CategoriesScreenDestination :
        NavigationRoute(route = "categories", navigationGraph = CategoriesDestinations), AnalyticsScreenProvider {
        /**
         * Screen type this route reports through AnalyticsScreenProvider.
         */
        override val analyticsScreen = ScreenType.CATEGORIES_SCREEN
    }

    override fun createRoute(obtainer: NavControllerProvider): NavigationRoute {
        // Each shared destination is built with this graph as its parent. Any name not listed
        // falls back to the categories screen, which is the same result as the explicit categories
        // entry.
        return when (resolveName(CategoriesDestinations, obtainer)) {
            "categories/category" -> CategoryDestination(CategoriesDestinations)
            "categories/article" -> ArticleDestination(CategoriesDestinations)
            "categories/search" -> SearchDestination(CategoriesDestinations)
            "categories/video" -> VideoDestination(CategoriesDestinations)
            "categories/categories" -> CategoriesScreenDestination
            else -> CategoriesScreenDestination
        }
    }
}
