/*
 * Maps each register-agreements action to a NavRoute and hands it to the inherited GraphNavigator
 * navigate call. That call works through the NavControllerProvider passed to the constructor.
 */
package app.agreements.navigation

import app.account.routes.NavRoute
import app.navigation9.NavControllerProvider
import co.dalmelor.tvpteen.android.ui.registerAgreements.viewModel.LoginProvider
import navigation3.GraphNavigator
import navigation3.NavigationOptions

public final class RegisterAgreementsNavigatorImpl : GraphNavigator<NavRoute, RegisterAgreementsNavigator>, RegisterAgreementsNavigator {
    override fun navigateToNext() {
        // Only this action passes explicit NavigationOptions; the other actions navigate with the
        // defaults.
        navigate(NavRoute.AccountRoute, NavigationOptions.navOptions())
    }

    override fun navigateToPrivacy() {
        navigate(NavRoute.InfoRoute)
    }

    override fun navigateToTerms() {
        navigate(NavRoute.SetupStartRoute)
    }

    override fun navigateToMarketing() {
        navigate(NavRoute.RegisterRoute)
    }

    override fun navigateToRegistration(registerMode: LoginProvider, token: String) {
        // The route itself is the receiver and supplies the argument keys
        navigate(NavRoute.RegisterAgreementsRoute) { parameters ->
            parameters[registerModeArg] = registerMode.ordinal
            parameters[tokenArg] = token
        }
    }

    public constructor(navControllerObtainer: NavControllerProvider) : super(navControllerObtainer, NavRoute) {
    }
}
