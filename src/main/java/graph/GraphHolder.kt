/*
 * Stores one navigation graph, written through GraphSetter and read through GraphProvider.
 */
package graph

import app.navigation.routes.NavigationGraph

class GraphHolder : GraphSetter, GraphProvider {
    private lateinit var _currentGraph: NavigationGraph

    override fun setGraph(value: NavigationGraph) {
        _currentGraph = value
    }

    /**
     * Throws until setGraph has been called at least once.
     */
    override fun getGraph(): NavigationGraph = _currentGraph
}
