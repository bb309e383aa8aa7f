/*
 * Defines the favourites navigation graph and its single screen route, which also reports the
 * favourites screen type for analytics.
 */
package app.nav

import app.model.ScreenType
import app.navigation9.NavControllerProvider
import app.navigation.routes.NamedGraph
import app.navigation.routes.NavigationRoute
import navigation.destinations.AnalyticsScreenProvider

object FavouritesDestination : NamedGraph("favourites") {
    /**
     * The provider argument is ignored, so every call yields the same route object.
     */
    override fun createRoute(obtainer: NavControllerProvider): NavigationRoute = FavouritesScreenRoute

    object FavouritesScreenRoute : NavigationRoute(
            "favourites",
            FavouritesDestination,
        ),
        AnalyticsScreenProvider {
        override val analyticsScreen: ScreenType = ScreenType.FAVOURITES_SCREEN
    }
}
