/*
 * Navigation route that also supplies a typed ArgsRoute through RouteProvider.
 */
package app.navigation.routes

abstract class ProvidedRoute<T : ArgsRoute>(
  route: String,
  navigationGraph: NavigationGraph
) : NavigationRoute(
  route = route,
  navigationGraph = navigationGraph
), RouteProvider<T>
