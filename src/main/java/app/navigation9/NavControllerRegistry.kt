/*
 * Keeps one NavHostController per navigation graph in a HashMap. It is both registrar and
 * provider, so one shared instance connects registration to lookup.
 */
package app.navigation9

import app.navigation.routes.NavigationGraph
import androidx.navigation.NavHostController

class NavControllerRegistry : NavControllerRegistrar, NavControllerProvider {
    @JvmField
    val controllers: MutableMap<NavigationGraph, NavHostController> = HashMap()

    override fun findController(navGraph: NavigationGraph): NavHostController? {
        // Returns null for a graph never registered.
        return controllers[navGraph]
    }

    override fun register(navigationGraph: NavigationGraph, navController: NavHostController) {
        // Registering the same graph again replaces the earlier controller.
        controllers[navigationGraph] = navController
    }
}
