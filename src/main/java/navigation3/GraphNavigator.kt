/*
 * Binds a navigator to one fixed navigation graph. The controller is looked up in the registry for
 * that graph. Each overridden navigate call first uses require to check that the destination
 * belongs to this graph, and throws IllegalArgumentException otherwise.
 */
package navigation3

import app.nav.args.ParamSetter
import app.navigation.routes.ArgsRoute
import app.navigation.routes.NavigationGraph
import app.navigation.routes.NavigationRoute
import app.navigation.routes.ProvidedRoute
import app.navigation9.NavControllerProvider

abstract class GraphNavigator<out NavGraphType : NavigationGraph, NavigatorType>(
    navControllerRegistry: NavControllerProvider,
    protected val navigationGraph: NavGraphType
) : BaseNavigator<Any>({ navControllerRegistry.findController(navigationGraph) }) {

    // Final, so subclasses cannot skip the graph check. The navigationOptions default comes from
    // the base declaration.
    final override fun navigate(destination: NavigationRoute, navigationOptions: NavigationOptions) {
        require(destination.navigationGraph == navigationGraph)
        super.navigate(destination, navigationOptions)
    }

    final override fun navigateReplacing(destination: NavigationRoute, navigationOptions: NavigationOptions) {
        require(destination.navigationGraph == navigationGraph)
        super.navigateReplacing(destination, navigationOptions)
    }

    final override fun <R : ArgsRoute, T : ProvidedRoute<R>> navigate(
        destination: T,
        navigationOptions: NavigationOptions,
        transfer: R.(ParamSetter) -> Unit
    ) {
        require(destination.navigationGraph == navigationGraph)
        super.navigate(destination, navigationOptions, transfer)
    }
}
