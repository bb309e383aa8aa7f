package app.navigation9

import app.navigation.routes.NavigationGraph
import i4.i_2

/**
 * Records which controller serves a given navigation graph.
 */
interface NavControllerRegistrar {
    fun register(navigationGraph: NavigationGraph, navController: i_2)
}
