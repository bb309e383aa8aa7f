/*
 * Sends a password change request and turns the response into an EditPasswordResult. editPassword
 * calls the API and returns Error when the Result fails. Otherwise it passes the response data to
 * mapToResult, which chooses Info, Fields, Form, Both or Error depending on which of fields and
 * form are present. extractErrorMessage supplies the text for field errors.
 */
package app.editpassword

import app.editPassword.model.EditPasswordDataApiModel
import app.format.TextFormatter
import editpassword.api.EditPasswordApiService

class EditPasswordService(private val editPasswordApiService: EditPasswordApiService) : TextFormatter() {

    /**
     * The API receives the arguments in a different order from this signature: current password,
     * new password, then the repeated one.
     */
    suspend fun editPassword(
        password: String,
        passwordCurrent: String,
        passwordRepeat: String,
    ): EditPasswordResult = editPasswordApiService
        .editPassword(passwordCurrent, password, passwordRepeat)
        .getOrElse {
            // This is a non-local return out of editPassword, so mapToResult runs only on a
            // successful call.
            return EditPasswordResult.Error(exception = it)
        }.let { mapToResult(it.data) }

    private fun extractErrorMessage(responseData: EditPasswordDataApiModel): String = with(
        responseData
    ) {
        // Takes the first field list that is non-null and non-empty, checking password, then the
        // current password, then the repeated one. The repeated list is not checked for emptiness,
        // and if all three are null the message is an empty string.
        fields?.password?.ifEmpty { null }?.joinWithPeriods() ?: fields?.passwordCurrent?.ifEmpty { null }?.joinWithPeriods()
            ?: fields?.passwordRepeat?.joinWithPeriods().orEmpty()
    }

    private fun mapToResult(responseData: EditPasswordDataApiModel): EditPasswordResult = with(
        responseData
    ) {
        val fieldsError = extractErrorMessage(this)
        val formError = form?.error?.joinWithPeriods()
        val infoMessage = form?.info?.joinWithPeriods()

        // Info wins only when the form has no errors, even if fields are also present. For
        // example, form.info = ["Saved"] with a null form.error gives Info.
        if (infoMessage != null && form?.error.orEmpty().isEmpty()) {
            EditPasswordResult.Info(infoMessage)
        } else if (fields != null && form == null) {
            EditPasswordResult.Fields(fieldsError)
        } else if (fields == null && form != null) {
            EditPasswordResult.Form(formError)
        } else if (fields != null && form != null) {
            EditPasswordResult.Both(fieldsErrorMessage = fieldsError, formErrorMessage = formError)
        } else {
            // Only reached when both fields and form are null.
            EditPasswordResult.Error(IllegalArgumentException("API contract broken"))
        }
    }
}
