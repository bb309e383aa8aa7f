/*
 * Route whose fullRoute is its graph's route, a slash, then its own, so graph "home" and route
 * "details" give "home/details".
 */
package app.navigation.routes

abstract class NavigationRoute(
  route: String,
  val navigationGraph: NavigationGraph,
) {
  val fullRoute: String = "${navigationGraph.route}/$route"
}
