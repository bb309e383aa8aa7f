/*
 * Maps each tab screen action onto one navigate call into the NavRoute graph through
 * GraphNavigator. Retry, settings, item selection and back go to the account, info, info details
 * and setup start routes, and none of them pops the back stack.
 */
package app.nav.tabs

import app.account.routes.NavRoute
import app.account.routes.NavRoute.AccountRoute
import app.account.routes.NavRoute.InfoDetailsRoute
import app.account.routes.NavRoute.InfoRoute
import app.account.routes.NavRoute.SetupStartRoute
import app.navigation9.NavControllerProvider
import navigation3.GraphNavigator
import navigation3.NavigationOptions

class TabActionsImpl(
    navControllerObtainer: NavControllerProvider,
) : GraphNavigator<NavRoute, TabActions>(
    navControllerRegistry = navControllerObtainer,
    navigationGraph = NavRoute,
), TabActions {
    override fun retry() {
        navigate(
            destination = AccountRoute,
            navigationOptions = NavigationOptions.navOptions()
        )
    }

    override fun openSettings() {
        navigate(
            destination = InfoRoute
        )
    }

    override fun selectItem(index: Int) {
        navigate(
            destination = InfoDetailsRoute,
            transfer = { params ->
                params.set(indexArg, index)
            }
        )
    }

    override fun navigateBack() {
        navigate(
            destination = SetupStartRoute
        )
    }
}
