/*
 * Models a contact form's state as a closed set: nothing yet, a failure with an optional cause, a
 * single form-wide error text, per-field error texts, or both together. In each error case a null
 * text means no error for that field or form.
 */
package app.contact3

sealed class ContactFormState {
    object Empty: ContactFormState()

    data class Failure(
        val cause: Throwable?,
    ): ContactFormState()

    data class FormError(
        val formErrorText: String? = null,
    ): ContactFormState()

    data class FieldsError(
        val firstNameErrorText: String? = null,
        val lastNameErrorText: String? = null,
        val emailErrorText: String? = null,
        val phoneErrorText: String? = null,
        val subjectErrorText: String? = null,
        val messageErrorText: String? = null,
    ): ContactFormState()

    /**
     * Has the same field texts as FieldsError plus formErrorText, for when field errors and a
     * form-wide error occur together.
     */
    data class FieldsAndFormError(
        val firstNameErrorText: String? = null,
        val lastNameErrorText: String? = null,
        val emailErrorText: String? = null,
        val phoneErrorText: String? = null,
        val subjectErrorText: String? = null,
        val messageErrorText: String? = null,
        val formErrorText: String? = null,
    ): ContactFormState()
}
