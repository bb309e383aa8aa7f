/*
 * Declares the two navigation actions that callers can trigger.
 */
package navigation4

interface Navigator {

    fun navigateToHome()

    fun navigateToAccount()
}
