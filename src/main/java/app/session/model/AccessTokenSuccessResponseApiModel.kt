/*
 * Success variant of the token response, reading the snake_case access_token and refresh_token
 * JSON keys into required fields.
 */
package app.session.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AccessTokenSuccessResponseApiModel(
    @SerialName("access_token") val accessToken: String,
    @SerialName("refresh_token") val refreshToken: String
): AccessTokenResponse() {
    companion object;
}
