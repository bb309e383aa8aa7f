/*
 * Implements back and home navigation over the NavRoute graph through GraphNavigator, using the
 * supplied NavControllerProvider. Back pops the back stack, and home navigates to the setup
 * category route.
 */
package app.nav.callbacks

import app.account.navigation.AccountNavigator
import app.account.routes.NavRoute
import app.account.routes.NavRoute.SetupCategoryRoute
import app.navigation9.NavControllerProvider
import navigation3.GraphNavigator

class NavigationActionsImpl(
    navControllerObtainer: NavControllerProvider,
) : GraphNavigator<NavRoute, AccountNavigator>(
    navControllerRegistry = navControllerObtainer,
    navigationGraph = NavRoute,
), NavigationActions {
    override fun navigateBack() {
        popBackStack()
    }

    override fun navigateToHome() {
        navigate(
            destination = SetupCategoryRoute,
        )
    }
}
