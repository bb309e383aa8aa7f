/*
 * Declares a one-method contract for navigating to a screen by integer id.
 */
package app.navigation7

interface IdNavigator {
    fun navigateTo(id: Int)
}
