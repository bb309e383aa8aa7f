/*
 * Write side for replacing the current navigation graph.
 */
package graph

import app.navigation.routes.NavigationGraph

interface GraphSetter {
    fun setGraph(graph: NavigationGraph)
}
