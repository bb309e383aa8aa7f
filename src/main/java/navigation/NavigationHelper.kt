/*
 * Opens the player and filtered category screens and resets a graph's start destination. Each
 * action looks up the NavController for a given graph through the provider. The private route
 * classes receive that lookup as a lambda and pass it to BaseNavigator.
 */
package navigation

import androidx.navigation.NavController
import app.account.routes.NavRoute
import app.categories.CategoriesDestinations
import app.nav.destinations.NavActions
import app.navigation.routes.NavigationGraph
import app.navigation.routes.NavigationRoute
import app.navigation9.NavControllerProvider
import navigation.destinations.CategoryDestination
import navigation3.BaseNavigator

class NavigationHelper(
    val navControllerObtainer: NavControllerProvider,
) {

    fun openPlayerRoute(id: Int) {
        // A new PlayerRoute is built and navigated on each call, so no route state is kept between
        // calls.
        PlayerRoute(id) { navControllerObtainer.findController(NavRoute) }.navigate()
    }

    fun openFilteredRoute(
        id: Int,
        filterKey: String = "",
    ) {
        FilteredRoute(id, filterKey) { navControllerObtainer.findController(CategoriesDestinations) }
            .navigate()
    }

    fun setStartDestination(
        navigationGraph: NavigationGraph,
        startDestination: NavigationRoute,
    ) {
        // If the provider finds no controller for the graph, the ?. call turns the whole reset
        // into a no-op.
        val navController = navControllerObtainer.findController(navigationGraph)
        // Pops back to the destination, including it, so only the new entry remains
        navController?.navigate(startDestination.fullRoute) {
            popUpTo(startDestination.fullRoute) {
                inclusive = true
                // This is set to false so the popped entry's state is not kept for restoring
                // later.
                saveState = false
            }
        }
    }

    private class PlayerRoute(
        private val id: Int,
        navController: () -> NavController?,
    ) : BaseNavigator<NavActions>(navController) {

        /**
         * The two navigate calls run in order: info details first, then the route that carries the
         * id argument.
         */
        fun navigate() {
            navigate(NavRoute.InfoDetailsRoute)
            navigate(NavRoute.BelmeRelRoute) { params ->
                params.set(idArg, id)
            }
        }

    }

    private class FilteredRoute(
        private val id: Int,
        private val filterKey: String,
        navController: () -> NavController?,
    ) : BaseNavigator<NavActions>(navController) {

        fun navigate() {
            navigate(CategoryDestination(CategoriesDestinations)) { params ->
                params.set(id, this@FilteredRoute.id)
                params.set(filter, filterKey)
            }
        }
    }
}
