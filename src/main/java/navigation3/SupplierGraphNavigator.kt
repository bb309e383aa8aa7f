/*
 * Works like a fixed-graph navigator, except the graph comes from a supplier. The supplier is
 * invoked on every controller lookup and every check, so the navigator follows whichever graph it
 * currently returns. Each overridden navigate call requires the destination's graph to equal the
 * current one.
 */
package navigation3

import app.nav.args.ParamSetter
import app.navigation.routes.ArgsRoute
import app.navigation.routes.NavigationGraph
import app.navigation.routes.NavigationRoute
import app.navigation.routes.ProvidedRoute
import app.navigation9.NavControllerProvider

abstract class SupplierGraphNavigator<out NavGraphType : NavigationGraph, NavigatorType>(
    navControllerRegistry: NavControllerProvider,
    protected val navigationGraph: () -> NavGraphType
) : BaseNavigator<NavigatorType>({ navControllerRegistry.findController(navigationGraph()) }) {

    final override fun navigate(destination: NavigationRoute, navigationOptions: NavigationOptions) {
        require(destination.navigationGraph == navigationGraph()) // Graph can change
        super.navigate(destination, navigationOptions)
    }

    final override fun navigateReplacing(destination: NavigationRoute, navigationOptions: NavigationOptions) {
        require(destination.navigationGraph == navigationGraph()) // Graph can change
        super.navigateReplacing(destination, navigationOptions)
    }

    final override fun <R : ArgsRoute, T : ProvidedRoute<R>> navigate(
        destination: T,
        navigationOptions: NavigationOptions,
        transfer: R.(ParamSetter) -> Unit
    ) {
        require(destination.navigationGraph == navigationGraph()) // Graph can change
        super.navigate(destination, navigationOptions, transfer)
    }
}
