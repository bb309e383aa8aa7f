/*
 * Implements Navigator on BackHandlingNavigator over the NavRoute graph, turning item navigation
 * into a navigate call with route parameters.
 */
package app.navigation3

import app.account.routes.NavRoute
import app.navigation9.NavControllerProvider
import navigation3.BackHandlingNavigator

class NavControllerNavigator(navControllerObtainer: NavControllerProvider) :
    BackHandlingNavigator<NavRoute, Navigator>(
        navControllerObtainer = navControllerObtainer,
        navigationGraph = NavRoute
    ),
    Navigator {

    override fun navigateToItem(id: Int) {
        // Puts the given id into the route parameters under idArg before navigating to
        // BelmeRelRoute.
        navigate(NavRoute.BelmeRelRoute) { params ->
            params[idArg] = id
        }
    }
}
