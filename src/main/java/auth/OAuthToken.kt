/*
 * Serializable pair of access and refresh tokens, both empty by default.
 */
package auth

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("co.dalmelor.tvpteen.session.model.OAuthToken")
data class OAuthToken(
    val accessToken: String = "",
    val refreshToken: String = ""
) {
    companion object
}
