/*
 * Builds the Compose navigation host for the feed graph, which opens on the feed screen. Each
 * destination is registered by its fullRoute string and paired with screen content from
 * ComposableSingletons. The article, search and category destinations are built against
 * FeedNavRoute, so their routes belong to the same graph that FeedNavRoute.createRoute resolves.
 */
package taltalin

import androidx.compose.foundation.background
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import navigation.destinations.ArticleDestination
import navigation.destinations.CategoryDestination
import navigation.destinations.SearchDestination

@Composable
internal fun AppNavHost(navHostController: NavHostController) {
    NavHost(
        navController = navHostController,
        startDestination = FeedNavRoute.FeedRouteScreen.fullRoute,
        modifier = Modifier.background(color = MaterialTheme.colors.background)
    ) {
        // The start destination must be registered here as well, or NavHost cannot find the route
        // it opens on.
        composable(FeedNavRoute.FeedRouteScreen.fullRoute, content = ComposableSingletons.feedScreen)
        composable(ArticleDestination(navigationGraph = FeedNavRoute).fullRoute, content = ComposableSingletons.newsDetailsScreen)
        composable(SearchDestination(navigationGraph = FeedNavRoute).fullRoute, content = ComposableSingletons.searchScreen)
        composable(CategoryDestination(navigationGraph = FeedNavRoute).fullRoute, content = ComposableSingletons.categoryBlockScreen)
    }
}
