/*
 * Read side for the current navigation graph.
 */
package graph

import app.navigation.routes.NavigationGraph

interface GraphProvider {
    fun getGraph(): NavigationGraph
}
