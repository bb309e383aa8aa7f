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
    navControllerObtainer = navControllerObtainer,
    rootRoute = NavRoute,
), TabActions {
    /**
     * Returns to AccountRoute, popping per NavigationOptions.Default so retries do not stack
     * copies.
     */
    override fun retry() {
        navigate(
            route = AccountRoute,
            navOptions = popUpTo(NavigationOptions.Default)
        )
    }

    override fun openSettings() {
        navigate(
            route = InfoRoute
        )
    }

    /**
     * The index is passed as the indexArg parameter, and the detail screen reads it back from
     * there.
     */
    override fun selectItem(index: Int) {
        navigate(
            route = InfoDetailsRoute,
            params = { params ->
                params.set(indexArg, index)
            }
        )
    }

    /**
     * Goes forward to SetupStartRoute rather than popping, so the current entry stays on the
     * stack.
     */
    override fun navigateBack() {
        navigate(
            route = SetupStartRoute
        )
    }
}
