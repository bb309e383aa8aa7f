/*
 * Represents a token request outcome: a token on success, optional form error text, or a failure
 * cause that may be null.
 */
package auth

sealed class TokenResult {

    data class Success internal constructor(val token: OAuthToken) : TokenResult()

    data class FormError internal constructor(
        val formErrorText: String? = null
    ) : TokenResult()

    data class Failure internal constructor(val cause: Throwable?) : TokenResult()
}
