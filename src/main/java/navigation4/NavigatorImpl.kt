/*
 * Implements Navigator on top of GraphNavigator, which is built from the NavControllerProvider and
 * NavRoute. Each override passes one fixed NavRoute to the inherited navigate.
 */
package navigation4

import app.account.routes.NavRoute
import app.agreements.navigation.RegisterAgreementsNavigator
import app.navigation9.NavControllerProvider
import navigation3.GraphNavigator

class NavigatorImpl(navControllerObtainer: NavControllerProvider) : GraphNavigator<NavRoute, RegisterAgreementsNavigator>(
    navControllerObtainer,
    NavRoute
), Navigator {

    override fun navigateToHome() {
        navigate(NavRoute.AccountRoute)
    }

    override fun navigateToAccount() {
        navigate(NavRoute.LoginRoute)
    }

}
