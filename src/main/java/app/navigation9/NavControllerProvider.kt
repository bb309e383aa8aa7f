/*
 * Looks up the NavHostController stored for a navigation graph.
 */
package app.navigation9

import app.navigation.routes.NavigationGraph
import androidx.navigation.NavHostController

interface NavControllerProvider {
    /**
     * Returns null when none is known.
     */
    fun findController(navGraph: NavigationGraph): NavHostController?
}
