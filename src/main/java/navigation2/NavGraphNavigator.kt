/*
 * Implements Navigator on top of GraphNavigator. Section and subsection moves navigate to a
 * category or article destination and fill in its arguments, and goBack pops the back stack. The
 * superclass receives the graph once, at construction. Each destination instead reads
 * currentGraphObtainer.getGraph() again when the call is made.
 */
package navigation2

import app.navigation.routes.NavigationGraph
import app.navigation10.MoveNavigator
import app.navigation9.NavControllerProvider
import graph.GraphProvider
import navigation.destinations.ArticleDestination
import navigation.destinations.ArticleNavArgs
import navigation.destinations.CategoryDestination
import navigation.destinations.CategoryNavArgs
import navigation3.GraphNavigator

class NavGraphNavigator(
    navControllerObtainer: NavControllerProvider,
    private val currentGraphObtainer: GraphProvider
) : GraphNavigator<NavigationGraph, MoveNavigator>(navControllerObtainer, currentGraphObtainer.getGraph()),
    Navigator {

    override fun navigateToSection(sectionId: Int) {
        navigate(
            destination = CategoryDestination(currentGraphObtainer.getGraph())
        ) { params ->
            params.set(CategoryNavArgs.id, sectionId)
        }
    }

    override fun goBack() {
        popBackStack()
    }

    /**
     * The article destination receives both the section id and the subsection string as its
     * arguments.
     */
    override fun navigateToSubSection(sectionId: Int, subSection: String) {
        navigate(
            destination = ArticleDestination(currentGraphObtainer.getGraph())
        ) { params ->
            val navArgs = ArticleNavArgs()
            params.set(navArgs.id, sectionId)
            params.set(navArgs.subSection, subSection)
        }
    }
}
