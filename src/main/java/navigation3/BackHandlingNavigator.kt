/*
 * A graph navigator that is also Dismissable, so dismissing it pops the back stack of the
 * controller found for its graph.
 */
package navigation3

import app.lifecycle2.Dismissable
import app.navigation.routes.NavigationGraph
import app.navigation9.NavControllerProvider

abstract class BackHandlingNavigator<out NavGraphType : NavigationGraph, NavigatorType>(
    navControllerObtainer: NavControllerProvider,
    navigationGraph: @UnsafeVariance NavGraphType
) : GraphNavigator<NavGraphType, NavigatorType>(navControllerObtainer, navigationGraph), Dismissable {

    /**
     * When no controller is found, dismissal does nothing, because popBackStack uses a safe call.
     */
    override fun dismiss() {
        popBackStack()
    }
}
