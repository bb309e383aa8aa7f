package app.navigation9

import app.navigation.routes.NavigationGraph
import i4.i_2

/**
 * Looks up the controller registered for a navigation graph; null when none is registered.
 */
interface NavControllerProvider {
    fun findController(navGraph: NavigationGraph): i_2?
}
