/*
 * Submits the new email as the only form field to the change-email endpoint and returns the
 * decoded response as a Result. Failures pass through ThrowableMapper, which converts each
 * throwable with toFailure before the caller receives it.
 */
package app.email

import api.ApiClientService
import api.model2.DataItemApiModel
import app.errors.toFailure
import app.util.mapFailure
import qi.EditEmailDataApiModel

class EditEmailApiService(private val apiClientService: ApiClientService) {

    suspend fun editEmail(email: String): Result<DataItemApiModel<EditEmailDataApiModel>> {
        val typeInfo = DataItemApiModel.serializer(EditEmailDataApiModel.serializer())

        return apiClientService.submitForm(
            url = "/api/swipeto/account/change-email",
            type = typeInfo,
            form = mapOf("email" to email)
        )
            .mapFailure(ThrowableMapper)
    }

    private object ThrowableMapper : (Throwable) -> Throwable {

        override fun invoke(throwable: Throwable): Throwable = throwable.toFailure()
    }

    companion object {
    }
}
