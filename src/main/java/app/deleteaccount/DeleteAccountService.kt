/*
 * Deletes the account with a password and maps the result to an Outcome: a transport failure
 * becomes Failure, a response without error becomes Empty, and anything else becomes Error.
 */
package app.deleteaccount

import app.account.delete.DeleteAccountApiService
import app.deleteaccount.model.DeleteAccountApiModel
import app.outcome2.Outcome

class DeleteAccountService(private val deleteAccountApiService: DeleteAccountApiService) {

    companion object;

    suspend fun deleteAccount(password: String): Outcome =
        deleteAccountApiService.deleteAccount(password).fold(
            onSuccess = {
                mapResponse(it)
            },
            onFailure = {
                Outcome.Failure(it)
            }
        )

    fun mapResponse(response: DeleteAccountApiModel): Outcome = when {
        response.error == null -> Outcome.Empty
        else -> {
            // Password field messages are joined with ". ", so ["Too short", "Wrong"] gives "Too
            // short. Wrong"; a missing or empty list falls back to the top-level error message.
            val message = response.data?.fields?.password?.takeIf { it.isNotEmpty() }?.joinToString(". ") ?: response.error.message

            Outcome.Error(message)
        }
    }
}
