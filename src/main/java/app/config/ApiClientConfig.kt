/*
 * Immutable API client settings: base URLs, default URL parameters, session cookie name and paths,
 * and a debug flag.
 */
package app.config

data class ApiClientConfig(
    val baseUrl: String,
    val baseLoginUrl: String,
    val baseUrlParams: Map<String, String>,
    val sessionCookieName: String,
    val loginSessionCookiePath: String,
    val tokenSessionCookiePath: String,
    val isDebug: Boolean
)
