/*
 * Models a social sign-in credential; each subclass pairs the token it is given with a fixed
 * provider domain.
 */
package auth

sealed class AuthProvider {
    abstract val domain: String
    abstract val token: String

    data class Facebook(
        override val token: String,
    ) : AuthProvider() {
        override val domain: String = "facebook.com"
    }

    data class Google(
        override val token: String,
    ) : AuthProvider() {
        override val domain: String = "google.com"
    }
}
