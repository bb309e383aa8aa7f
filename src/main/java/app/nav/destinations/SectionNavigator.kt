/*
 * Implements NavActions on top of GraphNavigator and resolves each destination against the graph
 * GraphProvider returns at call time. openSection fills the article destination's typed parameters
 * with the section ID and sub-section. openHome navigates to the search destination with no
 * parameters.
 */
package app.nav.destinations

import app.navigation9.NavControllerProvider
import app.navigation.routes.NavigationGraph
import graph.GraphProvider
import navigation3.GraphNavigator
import navigation.destinations.ArticleDestination
import navigation.destinations.ArticleNavArgs
import navigation.destinations.SearchDestination

/**
 * Implements [NavActions] by navigating within the current graph.
 */
class SectionNavigator(
    navControllerObtainer: NavControllerProvider,
    private val currentGraphObtainer: GraphProvider,
) : GraphNavigator<NavigationGraph, NavActions>(
        navControllerObtainer,
        currentGraphObtainer.getGraph(),
    ),
    NavActions {
    override fun openSection(sectionId: Int, subSection: String) {
        // The graph is fetched again here rather than reused from the value given to the
        // superclass at construction.
        navigate(ArticleDestination(currentGraphObtainer.getGraph())) { params ->
            val pars = ArticleNavArgs()
            params.set(pars.id, sectionId)
            params.set(pars.subSection, subSection)
        }
    }

    override fun openHome() {
        navigate(SearchDestination(currentGraphObtainer.getGraph()))
    }
}
