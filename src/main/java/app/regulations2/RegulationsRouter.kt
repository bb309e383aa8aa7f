/*
 * Implements RegulationsNavigation over the NavRoute graph via GraphNavigator: goBack pops the
 * back stack, and openRegulations navigates to NavRoute.PersonalDataRoute.
 */
package app.regulations2

import app.account.navigation.AccountNavigator
import app.account.routes.NavRoute
import app.navigation9.NavControllerProvider
import navigation3.GraphNavigator

internal class RegulationsRouter(
    navControllerObtainer: NavControllerProvider
) : GraphNavigator<NavRoute, AccountNavigator>(
    navControllerRegistry = navControllerObtainer,
    navigationGraph = NavRoute,
), RegulationsNavigation {

    override fun goBack() {
        popBackStack()
    }

    override fun openRegulations() {
        navigate(NavRoute.PersonalDataRoute)
    }
}
