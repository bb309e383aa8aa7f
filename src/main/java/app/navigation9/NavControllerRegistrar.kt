/*
 * Write side of the registry: links a NavHostController to a navigation graph for later lookup.
 */
package app.navigation9

import app.navigation.routes.NavigationGraph
import androidx.navigation.NavHostController

interface NavControllerRegistrar {
    fun register(navigationGraph: NavigationGraph, navController: NavHostController)
}
