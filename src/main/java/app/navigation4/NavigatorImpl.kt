/*
 * Implements Navigator by sending the account route through the inherited back-handling navigator.
 */
package app.navigation4

import app.account.routes.NavRoute
import app.navigation9.NavControllerProvider
import navigation3.BackHandlingNavigator

class NavigatorImpl(
    navControllerObtainer: NavControllerProvider
) : BackHandlingNavigator<NavRoute, Navigator>(
    navControllerObtainer,
    NavRoute
), Navigator {

    /**
     * The destination is fixed: the inherited overload is called with NavRoute.AccountRoute.
     */
    override fun navigate() {
        navigate(NavRoute.AccountRoute)
    }
}
