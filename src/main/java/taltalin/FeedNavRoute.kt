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

    object FeedRouteScreen: NavigationRoute("feed", FeedNavRoute), AnalyticsScreenProvider {
        override val analyticsScreen: ScreenType = ScreenType.FEED_SCREEN
    }

    /**
     * Maps the current route name back to a destination; any name not listed, and the video route
     * too, is resolved here even though only four screens are registered.
     */
    override fun createRoute(obtainer: NavControllerProvider): NavigationRoute {
        return when(resolveName(obtainer)) {
            "feed/feed" -> FeedRouteScreen
            "feed/video" -> VideoDestination(parent = this)
            "feed/article" -> ArticleDestination(parent = this)
            "feed/search" -> SearchDestination(parent = this)
            "feed/category" -> CategoryDestination(parent = this)
            else -> FeedRouteScreen
        }
    }
}
