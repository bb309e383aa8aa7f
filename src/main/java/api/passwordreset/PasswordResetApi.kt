package api.passwordreset

import api.ApiClientService
import app.passwordreset2.PasswordResetApiModel

/**
 * Asks the backend to e-mail a password-reset link; needs no access token.
 */
class PasswordResetApi(private val apiClientService: ApiClientService) {

    /** The language, when given, is the one the e-mail is written in. */
    suspend fun resetPassword(email: String, language: String?): Result<PasswordResetApiModel> =
        apiClientService.submitForm(
            url = "/api/swipeto/account/password-reset",
            type = PasswordResetApiModel.serializer(),
            form = buildMap {
                // The form is sent URL-encoded to the client's base url.
                put("email", email)
                // Without a language the field is left out, so the form carries only the email.
                language?.let { put("language", it) }
            },
        )
}
