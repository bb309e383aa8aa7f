/*
 * Registers three composable destinations on a navigation graph builder. Each one pairs a route
 * string with a screen lambda from ScreenComposables, and the article and category destinations
 * are built against the favourites graph.
 */
package app.nav

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import navigation.destinations.ArticleDestination
import navigation.destinations.CategoryDestination

fun buildGraph(navGraphBuilder: NavGraphBuilder) {
    navGraphBuilder.composable(
        route = FavouritesDestination.FavouritesScreenRoute.fullRoute,
        content = { ScreenComposables.favouritesScreen(it) },
    )

    // Article details register under the route built for the favourites graph.
    navGraphBuilder.composable(
        route = ArticleDestination(FavouritesDestination).fullRoute,
        content = { ScreenComposables.newsDetailsScreen(it) },
    )

    // Category routes are keyed to the favourites graph, where navigation8.openCategory goes.
    navGraphBuilder.composable(
        route = CategoryDestination(FavouritesDestination).fullRoute,
        content = { ScreenComposables.categoryBlockScreen(it) },
    )
}
