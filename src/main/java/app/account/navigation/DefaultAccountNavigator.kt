/*
 * Implements the account navigator on a graph navigator rooted at the account graph; each method
 * picks one destination and fills its arguments through the params callback.
 */
package app.account.navigation

import app.account.routes.NavRoute
import app.navigation9.NavControllerProvider
import navigation.destinations.CategoryDestination
import navigation.destinations.CategoryNavArgs
import navigation3.GraphNavigator
import navigation3.NavigationOptions

internal class DefaultAccountNavigator(
    navControllerObtainer: NavControllerProvider,
) : GraphNavigator<NavRoute, AccountNavigator>(
    navControllerRegistry = navControllerObtainer,
    navigationGraph = NavRoute,
), AccountNavigator {

    override fun navigateToCategory(categoryId: Int) {
        // A new category destination bound to this graph is built on each call, and the id goes
        // under the shared category id key.
        navigate(CategoryDestination(NavRoute)) { params ->
            params[CategoryNavArgs.id] = categoryId
        }
    }

    override fun navigateToInfo() {
        navigate(destination = NavRoute.InfoRoute)
    }

    override fun navigateToLogin() {
        // Only login passes navigation options, from the navOptions factory; the other methods use
        // the default.
        navigate(destination = NavRoute.LoginRoute, navigationOptions = NavigationOptions.navOptions())
    }

    override fun navigateToBelmeRel(editorId: Int) {
        navigate(destination = NavRoute.BelmeRelRoute) { params ->
            params[idArg] = editorId
        }
    }

    override fun navigateToAccount() {
        // Targets the edit-profile destination held in accountRoute, not AccountRoute, and sets
        // the after-register configuration flag to false.
        navigate(destination = NavRoute.accountRoute) { params ->
            params[configurationAfterRegisterStepKey] = false
        }
    }
}
