/*
 * Defines the navigation graph named "feed" and maps a resolved route name back to its
 * destination. createRoute gets the current name from resolveName, using the
 * NavControllerProvider, and returns the matching destination object.
 */
package taltalin

import app.model.ScreenType
import app.navigation.routes.NamedGraph
import app.navigation.routes.NavigationRoute
import app.navigation9.NavControllerProvider
import navigation.destinations.AnalyticsScreenProvider
import navigation.destinations.ArticleDestination
import navigation.destinations.CategoryDestination
import navigation.destinations.SearchDestination
import navigation.destinations.VideoDestination

object FeedNavRoute : NamedGraph("feed") {

    /**
     * Its route name "feed" is matched as "feed/feed" in createRoute, and it reports FEED_SCREEN
     * for analytics.
     */
    object FeedRouteScreen: NavigationRoute("feed", FeedNavRoute), AnalyticsScreenProvider {
        override val analyticsScreen: ScreenType = ScreenType.FEED_SCREEN
    }

    override fun createRoute(obtainer: NavControllerProvider): NavigationRoute {
        // Any name that matches no case, including an empty one, falls back to FeedRouteScreen.
        return when(resolveName(this, obtainer)) {
            "feed/feed" -> FeedRouteScreen
            "feed/video" -> VideoDestination(navigationGraph = this)
            "feed/article" -> ArticleDestination(navigationGraph = this)
            "feed/search" -> SearchDestination(navigationGraph = this)
            "feed/category" -> CategoryDestination(navigationGraph = this)
            else -> FeedRouteScreen
        }
    }
}
