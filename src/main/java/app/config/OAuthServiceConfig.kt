/*
 * Immutable holder pairing an OAuth client ID with its client secret.
 */
package app.config

data class OAuthServiceConfig(
    val clientSecret: String,
    val clientId: String
)
