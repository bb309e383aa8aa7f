/*
 * Sends contact form data through ContactApiService and turns the outcome into a ContactFormState.
 * sendContactData makes the request, then either wraps a failed result or hands the decoded
 * response to mapResponse. mapResponse picks a state from which of data, error, fields and form
 * are present. Each error list is reduced to one text by joinSentences.
 */
package app.contact4

import app.contact.ContactApiService
import app.contact.api.ContactResponseApiModel
import app.contact3.ContactData
import app.contact3.ContactFormState
import app.login.TextJoiner

class ContactService(private val contactApiService: ContactApiService) : TextJoiner() {

    /**
     * With no data, a null error yields Empty, while a non-null error is reported as a broken API
     * contract rather than shown.
     */
    fun mapResponse(response: ContactResponseApiModel): ContactFormState {
        return if (response.data == null) {
            return if (response.error == null) {
                ContactFormState.Empty
            } else {
                ContactFormState.Failure(IllegalStateException("API contract broken"))
            }
        } else {
            // Each text is null when fields, or that field's list, is absent; these texts are
            // passed on with phone before subject.
            val firstNameErrorText = response.data.fields?.firstName?.joinSentences()
            val lastNameErrorText = response.data.fields?.lastName?.joinSentences()
            val emailErrorText = response.data.fields?.email?.joinSentences()
            val subjectErrorText = response.data.fields?.subject?.joinSentences()
            val phoneErrorText = response.data.fields?.phone?.joinSentences()
            val messageErrorText = response.data.fields?.message?.joinSentences()
            val errorText = response.data.form?.error?.joinSentences()
            // Fields and form together give the combined state; data with neither block falls
            // through to the final contract failure.
            return if (response.data.fields != null && response.data.form != null) {
                ContactFormState.FieldsAndFormError(
                    firstNameErrorText,
                    lastNameErrorText,
                    emailErrorText,
                    phoneErrorText,
                    subjectErrorText,
                    messageErrorText,
                    errorText
                )
            } else if (response.data.fields != null && response.data.form == null) {
                ContactFormState.FieldsError(
                    firstNameErrorText,
                    lastNameErrorText,
                    emailErrorText,
                    phoneErrorText,
                    subjectErrorText,
                    messageErrorText
                )
            } else if (response.data.fields == null && response.data.form != null) {
                ContactFormState.FormError(errorText)
            } else {
                ContactFormState.Failure(IllegalStateException("API contract broken"))
            }
        }
    }

    /**
     * A failed Result is not rethrown but becomes Failure with the same exception; a success goes
     * through mapResponse.
     */
    suspend fun sendContactData(contactData: ContactData): ContactFormState {
        val result = contactApiService.sendContactFormData(contactData.firstName, contactData.lastName, contactData.email, contactData.subject, contactData.phone, contactData.message)
        val error = result.exceptionOrNull()
        return if (error == null) {
            val response = result.getOrThrow()
            mapResponse(response)
        } else {
            ContactFormState.Failure(error)
        }
    }

    companion object
}
