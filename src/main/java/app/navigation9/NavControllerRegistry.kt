package app.navigation9

import app.navigation.routes.NavigationGraph
import i4.i_2

/**
 * Holds one controller per graph in a plain map; a later registration for the same graph replaces
 * the earlier one.
 */
class NavControllerRegistry : NavControllerRegistrar, NavControllerProvider {
    @JvmField
    val controllers: MutableMap<NavigationGraph, i_2> = HashMap()

    override fun findController(navGraph: NavigationGraph): i_2? {
        return controllers[navGraph]
    }

    override fun register(navigationGraph: NavigationGraph, navController: i_2) {
        controllers[navigationGraph] = navController
    }
}
