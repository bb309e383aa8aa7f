/*
 * Error variant of the access token response, holding error and message.
 */
package app.session.model

import kotlinx.serialization.Serializable

@Serializable
data class AccessTokenErrorResponseApiModel(
    val error: String,
    val message: String,
): AccessTokenResponse() {
    companion object;
}
