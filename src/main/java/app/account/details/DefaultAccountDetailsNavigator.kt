/*
 * Implements the account details navigator on a back-handling navigator bound to the account
 * graph, with one method that opens the info-details route.
 */
package app.account.details

import app.account.routes.NavRoute
import app.navigation9.NavControllerProvider
import navigation3.BackHandlingNavigator

internal class DefaultAccountDetailsNavigator(
    navControllerObtainer: NavControllerProvider
) : BackHandlingNavigator<NavRoute, AccountDetailsNavigator>(
    navControllerObtainer = navControllerObtainer,
    navigationGraph = NavRoute,
), AccountDetailsNavigator {

    override fun navigateToInfoDetails(index: Int) {
        // The index is written under the info-details index key exactly as given, with no range
        // check.
        navigate(destination = NavRoute.InfoDetailsRoute) { params ->
            params[indexArg] = index
        }
    }
}
