/*
 * Sends the edited first name, last name and phone to the account update endpoint and returns the
 * decoded session-wrapped response. A failed result has its error passed through toFailure before
 * it reaches the caller.
 */
package app.account2

import api.ApiClientService
import app.errors.toFailure
import app.session.model.SessionDataApiModel
import editaccount.model.EditAccountDataApiModel
import app.util.mapFailure

class EditAccountApiService(
    private val apiClientService: ApiClientService,
) {

    suspend fun editAccount(
        firstName: String,
        lastName: String,
        phone: String,
    ): Result<SessionDataApiModel<EditAccountDataApiModel>> {
        // The keys are the field names the endpoint reads, and all three are sent as query
        // parameters.
        val params = mutableMapOf<String, String>()
            .apply {
                put("first_name", firstName)
                put("last_name", lastName)
                put("phone", phone)
            }

        return apiClientService.request(
            "/api/swipeto/account/update",
            SessionDataApiModel.serializer(EditAccountDataApiModel.serializer()),
            queryParams = params,
        ).mapFailure { it.toFailure() }
    }

    companion object
}
