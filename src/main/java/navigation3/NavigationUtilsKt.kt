/*
 * Converts NavigationOptions into androidx NavOptions. It also navigates to a route string, first
 * trying to resolve it as a deep link so that arguments can travel in a bundle.
 */
package navigation3

import android.os.Bundle
import androidx.core.net.toUri
import androidx.navigation.NavController
import androidx.navigation.NavDeepLinkRequest
import androidx.navigation.NavDestination
import androidx.navigation.NavOptions
import androidx.navigation.Navigator

fun NavigationOptions.toNavOptions(): NavOptions = buildNavOptions(this)

private fun buildNavOptions(navigationOptions: NavigationOptions): NavOptions {
    val builder = NavOptions.Builder()
    builder.setLaunchSingleTop(navigationOptions.singleTop)
    builder.setRestoreState(navigationOptions.restoreState)

    // A route string takes precedence over the numeric id. The inclusive and saveState flags apply
    // to whichever one is used.
    if (navigationOptions.popUpToRoute != null) {
        builder.setPopUpTo(navigationOptions.popUpToRoute, navigationOptions.inclusive, navigationOptions.saveState)
    } else {
        builder.setPopUpTo(navigationOptions.popUpToId, navigationOptions.inclusive, navigationOptions.saveState)
    }
    return builder.build()
}

fun NavController.navigateToUri(
    uri: String,
    bundle: Bundle?,
    navOptions: NavOptions? = null,
    extras: Navigator.Extras? = null
) {
    val deepLinkUri = NavDestination.createRoute(uri).toUri()
    val deepLinkRequest = NavDeepLinkRequest.Builder
        .fromUri(deepLinkUri)
        .build()

    // When no deep link matches, the string is looked up directly as a node route in the graph.
    val matchingDeepLinkNavDestination = graph.matchDeepLink(deepLinkRequest)?.destination ?: graph.findNode(uri)

    if (matchingDeepLinkNavDestination != null) {
        navigate(matchingDeepLinkNavDestination.id, bundle, navOptions, extras)
    } else {
        // With no matching node, the bundle is not passed along, and navigation falls back to the
        // plain route string.
        navigate(uri, navOptions, extras)
    }
}
