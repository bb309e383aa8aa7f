/*
 * Implements Navigator on a graph-aware navigator base. The current graph is read from the
 * GraphProvider on each call, both in the supplier given to the base and when each destination is
 * built. Each navigate method builds its destination and sets its id argument in the params
 * callback.
 */
package app.navigation2

import app.navigation.routes.NavigationGraph
import app.navigation9.NavControllerProvider
import graph.GraphProvider
import navigation.destinations.ArticleDestination
import navigation.destinations.ArticleNavArgs
import navigation.destinations.CategoryDestination
import navigation.destinations.CategoryNavArgs
import navigation3.SupplierGraphNavigator

abstract class AbstractNavigator(
    navControllerObtainer: NavControllerProvider,
    private val currentGraphObtainer: GraphProvider
): SupplierGraphNavigator<NavigationGraph, Navigator>(navControllerObtainer, { currentGraphObtainer.getGraph() }), Navigator
{
    override fun navigateToDetail(id: Int) {
        navigate(CategoryDestination(currentGraphObtainer.getGraph())){
                params ->
            params.set(CategoryNavArgs.id, id)
        }
    }

    override fun navigateToSection(id: Int) {
        navigate(ArticleDestination(currentGraphObtainer.getGraph())){
                params ->
            params.set(ArticleNavArgs().id, id)
        }
    }

    // Leaves the current screen by popping the back stack.
    override fun dismiss() {
        popBackStack()
    }


}
