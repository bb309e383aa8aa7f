/*
 * Posts the password as form data to the account-deletion endpoint, decodes the reply with the
 * model's serializer, and maps any failure through toFailure, so callers receive a Result that
 * carries converted errors.
 */
package app.account.delete

import api.ApiClientService
import app.deleteaccount.model.DeleteAccountApiModel
import app.errors.toFailure
import app.util.mapFailure
import kotlinx.serialization.KSerializer

public class DeleteAccountApiService(
  private val apiClient: ApiClientService
) {
  public suspend fun deleteAccount(password: String): Result<DeleteAccountApiModel> {
    val typeInfo: KSerializer<DeleteAccountApiModel> =
        DeleteAccountApiModel.Companion.serializer()
    // The password is the only form field sent.
    val formFields: Map<String, String> = mapOf("password" to password)
    val response: Result<DeleteAccountApiModel> = apiClient.submitForm(url =
        "/api/swipeto/account/delete", type=typeInfo, form=formFields)
    val mapped: Result<DeleteAccountApiModel> =
        response.mapFailure(transform={ it.toFailure() })
    return mapped
  }

  public companion object
}
