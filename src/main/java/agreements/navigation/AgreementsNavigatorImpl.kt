/*
 * Carries out each AgreementsNavigator action by navigating to its NavRoute through the
 * GraphNavigator helpers it inherits. Routes that need data get it written into their params
 * inside the navigate lambda.
 */
package agreements.navigation

import app.account.routes.NavRoute
import co.dalmelor.tvpteen.android.ui.registerAgreements.viewModel.LoginProvider
import navigation3.GraphNavigator
import app.navigation9.NavControllerProvider

internal class AgreementsNavigatorImpl(navControllerObtainer: NavControllerProvider) :
    GraphNavigator<NavRoute, AgreementsNavigator>(navControllerObtainer, NavRoute),
    AgreementsNavigator {

    override fun openInfo() {
        navigate(NavRoute.InfoRoute)
    }

    override fun openLogin() {
        navigate(NavRoute.LoginRoute)
    }

    override fun openInfoDetails(infoId: Int) {
        navigate(NavRoute.InfoDetailsRoute) { params -> params.set(indexArg, infoId) }
    }

    override fun goBack() {
        popBackStack()
    }

    override fun openRegisterAgreements(registerMode: LoginProvider) {
        // The mode is sent as its enum ordinal, so reordering LoginProvider's constants changes
        // which mode the destination reads back.
        navigate(NavRoute.RegisterAgreementsRoute) { params -> params.set(registerModeArg, registerMode.ordinal) }
    }
}
