/*
 * Search route named "search"; it has no argument object, builds on NavigationRoute and reports
 * the search-screen analytics type.
 */
package navigation.destinations

import app.model.ScreenType
import app.navigation.routes.NavigationGraph
import app.navigation.routes.NavigationRoute

class SearchDestination(navigationGraph: NavigationGraph):NavigationRoute("search",navigationGraph),AnalyticsScreenProvider{
    override val analyticsScreen = ScreenType.SEARCH_SCREEN
}
