/*
 * requestAccessToken posts a form-encoded password grant to baseUrl plus TokenApi.TOKEN_PATH. It
 * sends the client id and secret with the user's name and password and decodes the reply as
 * AccessTokenResponse.
 */
package loginapi

import api.ApiClientService
import app.auth.api.TokenApi
import app.session.model.AccessTokenResponse

/**
 * The OAuth token endpoint of the login host, for the password grant.
 */
class LoginApi(
    private val baseUrl: String,
    private val clientId: String,
    private val clientSecret: String,
    private val apiClientService: ApiClientService,
) {
    /**
     * A failure comes back as ApiClientService reports it, unlike TokenLoginApi, which maps it.
     */
    suspend fun requestAccessToken(username: String, password: String): Result<AccessTokenResponse> =
        apiClientService.submitForm(
            url = baseUrl + TokenApi.TOKEN_PATH,
            type = AccessTokenResponse.serializer(),
            form = mapOf(
                "grant_type" to "password",
                "username" to username,
                "password" to password,
                "client_id" to clientId,
                "client_secret" to clientSecret,
            )
        )
}
