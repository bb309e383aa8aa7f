/*
 * Callbacks for going back one step or going home.
 */
package app.nav.callbacks

interface NavigationActions {
    fun navigateBack()
    fun navigateToHome()
}
