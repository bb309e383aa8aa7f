/*
 * Outcome of a sign-in: either cancelled, or success carrying a token string.
 */
package app.login.facebook

sealed class SignInResult {
    object Cancelled : SignInResult()
    data class Success(val tokenValue: String) : SignInResult()
}
