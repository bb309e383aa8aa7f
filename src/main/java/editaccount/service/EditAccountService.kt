/*
 * Sends the edited name and phone to the account API and turns the reply into a Feedback. A failed
 * call becomes ExceptionError. A successful reply has its field and form messages joined into
 * text. It is then sorted into success, field error, form error or a combined error by which parts
 * the response holds.
 */
package editaccount.service

import app.account2.EditAccountApiService
import app.format.TextFormatter
import editaccount.model.EditAccountDataApiModel
import feedback.Feedback

class EditAccountService(
    private val editAccountApiService: EditAccountApiService
): TextFormatter() {


    suspend fun editAccount(firstName: String, lastName: String, phone: String): Feedback {
        val result = editAccountApiService.editAccount(firstName, lastName, phone)

        // Returning here on failure is what lets getOrThrow below run only on a successful result.
        result.exceptionOrNull()?.let {
            return Feedback.ExceptionError(it)
        }
        return mapToResult(result.getOrThrow().data)
    }

    /**
     * Only the first non-empty field message is shown, checked in the order first name, last name,
     * phone; none gives an empty string.
     */
    private fun resolveDisplayValue(editDataApiModel: EditAccountDataApiModel): String =
        editDataApiModel.fields?.firstName?.ifEmpty { null }?.joinWithPeriods() ?: editDataApiModel.fields?.lastName?.ifEmpty { null }?.joinWithPeriods()
        ?: editDataApiModel.fields?.phone?.joinWithPeriods() ?: ""

    private fun mapToResult(editAccountModel: EditAccountDataApiModel): Feedback {
        val fields = resolveDisplayValue(editAccountModel)
        val formInfo = editAccountModel.form?.info?.joinWithPeriods()
        val formError = editAccountModel.form?.error?.joinWithPeriods()

        return when {
            // Form info ["Saved"] with form error [] gives Success; a null error list fails this
            // check and falls to the later branches even when info is present.
            formInfo != null && editAccountModel.form?.error?.isEmpty() == true -> {
                Feedback.Success(formInfo)
            }
            editAccountModel.fields != null && editAccountModel.form == null -> {
                Feedback.FieldError(fields)
            }
            editAccountModel.fields == null && editAccountModel.form != null -> {
                Feedback.FormError(formError)
            }
            editAccountModel.fields != null && editAccountModel.form != null -> {
                Feedback.FieldAndFormError(fields, formError)
            }
            else -> Feedback.ExceptionError(IllegalArgumentException("API contract broken"))
        }
    }
}
