/*
 * Sends an OAuth refresh_token grant to the login host's token path. The client id and secret go
 * in the form body.
 */
package app.auth.api

import api.ApiClientService
import app.session.model.AccessTokenResponse

/**
 * The OAuth token endpoint of the login host, for the refresh_token grant.
 */
class TokenApi(
    private val apiClientService: ApiClientService,
    private val clientId: String,
    private val clientSecret: String,
    private val baseLoginUrl: String,
) {
    /**
     * The url is absolute, so the client does not put its own base url in front. The answer is
     * decoded as AccessTokenResponse.
     */
    suspend fun refreshToken(refreshToken: String): Result<AccessTokenResponse> =
        apiClientService.submitForm(
            url = "$baseLoginUrl$TOKEN_PATH",
            type = AccessTokenResponse.serializer(),
            form = mapOf(
                "grant_type" to "refresh_token",
                "refresh_token" to refreshToken,
                "client_id" to clientId,
                "client_secret" to clientSecret,
            )
        )

    companion object {
        const val TOKEN_PATH = "/sess/oauth/oauth/token.php"
    }
}
