package app.account.details

import app.account.routes.NavRoute
import app.navigation9.NavControllerProvider
import navigation3.BackHandlingNavigator

internal class DefaultAccountDetailsNavigator(
    navControllerObtainer: NavControllerProvider
) : BackHandlingNavigator<NavRoute, AccountDetailsNavigator>(
    navControllerObtainer = navControllerObtainer,
    currentGraph = NavRoute,
), AccountDetailsNavigator {

    /**
     * The index travels as the "index" route argument declared in InfoDetailsArgs.
     */
    override fun navigateToInfoDetails(index: Int) {
        navigate(route = NavRoute.InfoDetailsRoute) { params ->
            params[indexArg] = index
        }
    }
}
