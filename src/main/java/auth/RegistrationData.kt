/*
 * Registration form input: email, password twice, and regulations and newsletter flags.
 */
package auth

data class RegistrationData(
    val email: String,
    val password: String,
    val passwordRepeat: String,
    val regulationsConfirmed: Boolean,
    val newsletterSubscribed: Boolean
)
