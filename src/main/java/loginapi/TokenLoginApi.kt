/*
 * requestTokenLogin trades a sign-in provider's id token for an access token at the same token
 * path as LoginApi. It uses grant type "id_token" and sends the client id and secret.
 */
package loginapi

import api.ApiClientService
import app.auth.api.TokenApi
import app.errors.toFailure
import app.util.mapFailure
import app.session.model.AccessTokenResponse

/**
 * The OAuth token endpoint of the login host, for a sign-in provider's id token.
 */
class TokenLoginApi(
    private val baseUrl: String,
    private val clientId: String,
    private val clientSecret: String,
    private val apiClientService: ApiClientService,
) {
    /**
     * The exception of a failed call passes through toFailure before being returned, so callers
     * see the mapped failure.
     */
    suspend fun requestTokenLogin(token: String): Result<AccessTokenResponse> =
        apiClientService.submitForm(
            url = baseUrl + TokenApi.TOKEN_PATH,
            type = AccessTokenResponse.serializer(),
            form = mapOf(
                "grant_type" to "id_token",
                "id_token" to token,
                "client_id" to clientId,
                "client_secret" to clientSecret,
            )
        ).mapFailure { it.toFailure() }
}
