/*
 * Graph base whose subclasses build a route from the registered nav controllers. resolveName
 * returns the given graph's current destination route, or null when there is none.
 */
package app.navigation.routes

import app.navigation9.NavControllerProvider

abstract class NamedGraph(route: String) : NavigationGraph(route) {

  abstract fun createRoute(obtainer: NavControllerProvider): NavigationRoute

  fun resolveName(graph: NavigationGraph, obtainer: NavControllerProvider): String? {
    return obtainer.findController(graph)?.currentDestination?.route
  }

}
