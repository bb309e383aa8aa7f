package app.nav

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import taltalin.FeedNavRoute
import navigation.destinations.ArticleDestination
import navigation.destinations.CategoryDestination

fun buildGraph(navGraphBuilder: NavGraphBuilder) {
    // Routes must match exactly the strings used by navigate calls. The article route is built
    // against FavouritesDestination, so opening details from favourites stays inside this graph.
    navGraphBuilder.composable(
        route = FavouritesDestination.FavouritesScreenRoute.fullRoute,
        content = ScreenComposables.favouritesScreen,
    )

    navGraphBuilder.composable(
        route = ArticleDestination(FavouritesDestination).fullRoute,
        content = ScreenComposables.newsDetailsScreen,
    )

    // Category routes are keyed to FeedNavRoute, not to the favourites graph.
    navGraphBuilder.composable(
        route = CategoryDestination(FeedNavRoute).fullRoute,
        content = ScreenComposables.categoryBlockScreen,
    )
}
