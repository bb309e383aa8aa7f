/*
 * Base for navigation graphs, holding the route string that their routes are prefixed with.
 */
package app.navigation.routes

abstract class NavigationGraph(val route: String)
