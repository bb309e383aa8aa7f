/*
 * Outcome of obtaining an OAuthToken: idle, a token, or the thrown error.
 */
package auth

sealed class AuthResult2 {

    object Idle : AuthResult2()

    data class Success(
        val token: OAuthToken
    ) : AuthResult2()

    data class Failure(
        val throwable: Throwable
    ) : AuthResult2()
}
