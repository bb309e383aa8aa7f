/*
 * Posts the client id and secret as a form to the OAuth revoke endpoint and returns the decoded
 * revoke response.
 */
package app.logout

import api.ApiClientService
import app.errors.getOrThrow
import app.session.model.RevokeTokenSuccessApiModel

class LogoutApiService(
    private val apiClientService: ApiClientService,
    private val clientSecret: String,
    private val clientId: String,
) {
    suspend fun logout(): RevokeTokenSuccessApiModel {
        // Both credentials come from the constructor, so every logout call sends the same pair.
        return apiClientService.submitForm(
            "/sess/oauth/oauth/revoke.php",
            RevokeTokenSuccessApiModel.serializer(),
            form = mapOf(
                "client_id" to clientId,
                "client_secret" to clientSecret,
            ),
        ).getOrThrow()
    }
}
