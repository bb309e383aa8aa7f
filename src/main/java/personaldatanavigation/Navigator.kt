package personaldatanavigation

import app.account.routes.NavRoute
import app.navigation9.NavControllerProvider
import navigation.destinations.RegisterStepDestination
import navigation3.GraphNavigator

/** The personal-data step of the account set-up: back, or on to the profile photo step. */
interface Navigator {
    fun goBack()
    fun navigateNext()
}

class NavigatorImpl(navControllerProvider: NavControllerProvider) :
    GraphNavigator<NavRoute, Navigator>(navControllerProvider, NavRoute), Navigator {

    override fun goBack() {
        popBackStack()
    }

    override fun navigateNext() {
        // Sets the register-step flag to true, so the photo step runs as part of set-up rather
        // than as a plain edit.
        navigate(NavRoute.accountRoute) { params -> params[RegisterStepDestination.configurationAfterRegisterStepKey] = true }
    }
}
