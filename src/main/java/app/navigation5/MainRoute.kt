/*
 * Declares the "main" navigation graph and its only route, also named "main".
 */
package app.navigation5

import app.navigation.routes.NavigationGraph
import app.navigation.routes.NavigationRoute

object MainRoute : NavigationGraph("main") {

    class MainRouteDefinition : NavigationRoute("main", MainRoute)
}
