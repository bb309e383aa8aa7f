/*
 * Exposes a typed ArgsRoute through a read-only route property.
 */
package app.navigation.routes

interface RouteProvider<T : ArgsRoute> {
  val route: T
}
