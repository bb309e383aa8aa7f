/*
 * Posts a sign-up form to the account registration endpoint and returns the parsed
 * RegistrationApiResponse. Any failure is converted with toFailure, so callers receive the app's
 * error type.
 */
package registration

import api.ApiClientService
import app.errors.toFailure
import app.util.mapFailure
import app.session.model.RegistrationApiResponse

class RegisterApiService(
    private val apiClientService: ApiClientService
) {
    suspend fun register(
        email: String,
        password: String,
        passwordRepeat: String,
        regulations: String,
        newsletterAll: String
    ): Result<RegistrationApiResponse> =
        apiClientService.request(
            url = "/api/swipeto/account/register",
            type = RegistrationApiResponse.serializer(),
            body = mapOf(
                "email" to email,
                "password" to password,
                "password_repeat" to passwordRepeat,
                "regulations" to regulations,
                "newsletter-all" to newsletterAll
            )
        ).mapFailure { it.toFailure() }

    companion object
}
