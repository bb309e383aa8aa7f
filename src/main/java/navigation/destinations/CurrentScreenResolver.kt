/*
 * Finds the analytics screen type of the current destination by asking the current graph to build
 * its route from the nav controller provider.
 */
package navigation.destinations

import app.model.ScreenType
import app.navigation.routes.NamedGraph
import app.navigation9.NavControllerProvider
import graph.GraphProvider

class CurrentScreenResolver(private val navControllerObtainer: NavControllerProvider,
                            private val currentGraphObtainer: GraphProvider) {


    fun getAnalyticsScreen(): ScreenType {
        val currentGraph = currentGraphObtainer.getGraph()
        // Throws IllegalArgumentException when the graph is not a NamedGraph, because createRoute
        // is called on that type.
        require(currentGraph is NamedGraph) { "Current graph must be NavigationGraphWithDestinationObtainer" }
        // The cast throws ClassCastException if the built route does not implement
        // AnalyticsScreenProvider.
        val screen = currentGraph.createRoute(navControllerObtainer) as AnalyticsScreenProvider
        return screen.analyticsScreen

    }


}
