/*
 * Wraps a NavController behind protected helpers that subclasses use to move between routes. The
 * controller is fetched through the supplied function on every call, so the plain helpers quietly
 * do nothing when it returns null. The replacing variants instead throw when there is no current
 * destination. For routes that carry arguments, a caller-supplied lambda writes the parameters
 * into a ParamBundle, and the result is sent through navigateToUri.
 */
package navigation3

import androidx.navigation.NavController
import app.nav.args.ParamBundle
import app.nav.args.ParamSetter
import app.navigation.routes.ArgsRoute
import app.navigation.routes.NavigationRoute
import app.navigation.routes.ProvidedRoute

abstract class BaseNavigator<NavigatorType>(
    protected val navController: () -> NavController?
) {

    protected fun popBackStack() {
        navController()?.popBackStack()
    }

    protected open fun navigate(destination: NavigationRoute, navigationOptions: NavigationOptions = NavigationOptions()) {
        navController()?.navigate(destination.fullRoute, navigationOptions.toNavOptions())
    }

    protected open fun navigateReplacing(destination: NavigationRoute, navigationOptions: NavigationOptions = NavigationOptions()) {
        // Replacing means popping up to and including the current route, so the new destination
        // takes its place. Any popUpTo already set in the given options is overridden.
        val currentDestination = navController()?.currentDestination?.route ?: error("Cannot navigate when no current")
        val newNavigationOptions = navigationOptions.copy(popUpToRoute = currentDestination, inclusive = true)
        navigate(destination, newNavigationOptions)
    }

    protected open fun <R : ArgsRoute, T : ProvidedRoute<R>> navigate(
        destination: T,
        navigationOptions: NavigationOptions = NavigationOptions(),
        transfer: R.(ParamSetter) -> Unit
    ) {
        val builder = ParamBundle()
        // transfer runs with the route as receiver and the builder as argument, so it can read
        // route fields while it sets parameters.
        transfer(destination.route, builder)
        val bundle = builder.toBundle()

        navController()?.navigateToUri(
            uri = destination.fullRoute,
            bundle = bundle,
            navOptions = navigationOptions.toNavOptions()
        )
    }

    protected open fun <R : ArgsRoute, T : ProvidedRoute<R>> navigateReplacing(
        destination: T,
        navigationOptions: NavigationOptions = NavigationOptions(),
        transfer: R.(ParamSetter) -> Unit
    ) {
        val builder = ParamBundle()
        transfer(destination.route, builder)
        val bundle = builder.toBundle()

        // The bundle is built before this check, so transfer has already run even if this line
        // then throws.
        val currentDestination = navController()?.currentDestination?.route ?: error("Cannot navigate when no current")
        val newNavigationOptions = navigationOptions.copy(popUpToRoute = currentDestination, inclusive = true)
        navController()?.navigateToUri(
            uri = destination.fullRoute,
            bundle = bundle,
            navOptions = newNavigationOptions.toNavOptions()
        )
    }

    /**
     * These options pop up to id 0 inclusively. toNavOptions passes that id on because
     * popUpToRoute stays null.
     */
    protected fun NavigationOptions.Companion.navOptions() = NavigationOptions(popUpToId = 0, inclusive = true)
}
