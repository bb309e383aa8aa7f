/*
 * Declares the client id and secret that an OAuth client supplies.
 */
package app.auth3

interface OAuthParams {
    val clientSecret: String
    val clientId: String
}
