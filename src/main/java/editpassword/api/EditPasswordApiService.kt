/*
 * Sends a password change as a form post to the account change-password endpoint. The reply is
 * decoded as session data wrapping the edit-password payload.
 */
package editpassword.api

import api.ApiClientService
import app.editPassword.model.EditPasswordDataApiModel
import app.util.mapFailure
import app.session.model.SessionDataApiModel

class EditPasswordApiService constructor(
    private val apiClientService: ApiClientService,
) {
    suspend fun editPassword(
        currentPassword: String,
        password: String,
        passwordRepeat: String,
    ): Result<SessionDataApiModel<EditPasswordDataApiModel>> {
        // The form keys carry the current password and the new password twice. A failed Result is
        // passed through ErrorMapper before it is returned.
        return apiClientService.submitForm(
            url = "/api/swipeto/account/change-password",
            type = SessionDataApiModel.serializer(EditPasswordDataApiModel.serializer()),
            form = mapOf(
                "password_current" to currentPassword,
                "password" to password,
                "password_repeat" to passwordRepeat,
            )
        ).mapFailure(ErrorMapper)
    }

    companion object
}
