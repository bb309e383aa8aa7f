/*
 * Outcome of a login: success with a first-time flag, unauthorized with a token, failure, or form
 * error.
 */
package auth

sealed class LoginResult {

    data class Success(
        val isFirstTime: Boolean
    ) : LoginResult()

    data class Unauthorized(
        val token: String
    ) : LoginResult()

    data class Failure(
        val cause: Throwable? = null
    ): LoginResult()

    data class FormError(
        val formErrorText: String? = null
    ): LoginResult()
}
