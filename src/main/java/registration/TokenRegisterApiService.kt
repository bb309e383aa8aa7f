/*
 * Registers an account from an identity-provider token by sending idToken and providerId to the
 * firebase registration endpoint. It returns the parsed FirebaseRegistrationResponse and maps
 * failures with toFailure.
 */
package registration

import api.ApiClientService
import app.errors.toFailure
import app.util.mapFailure
import app.session.model.FirebaseRegistrationResponse

class TokenRegisterApiService(
    private val apiClientService: ApiClientService
) {
    suspend fun register(idToken: String, providerId: String): Result<FirebaseRegistrationResponse> =
        apiClientService.request(
            url = "/api/swipeto/account/firebase/register",
            type = FirebaseRegistrationResponse.serializer(),
            queryParams = mapOf("dump" to "json", "src" to "swipeto"),
            body = mapOf("idToken" to idToken, "providerId" to providerId)
        ).mapFailure { it.toFailure() }

    companion object
}
