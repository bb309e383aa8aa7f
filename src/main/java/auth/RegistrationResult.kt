/*
 * Outcome of registering: success, a failure cause, a form message, or per-field messages,
 * optionally with a form message too.
 */
package auth

sealed class RegistrationResult {

    object Success : RegistrationResult()

    data class Failure(
        val cause: Throwable?
    ) : RegistrationResult()

    data class FormError(
        val formErrorText: String? = null
    ) : RegistrationResult()

    /**
     * A null text leaves that field without a message.
     */
    data class FieldsError(
        val emailErrorText: String? = null,
        val passwordErrorText: String? = null,
        val passwordRepeatErrorText: String? = null,
        val regulationsErrorText: String? = null,
    ) : RegistrationResult()

    /**
     * Holds FieldsError's texts plus a form message in one result.
     */
    data class FieldsAndFormError(
        val emailErrorText: String? = null,
        val passwordErrorText: String? = null,
        val passwordRepeatErrorText: String? = null,
        val regulationsErrorText: String? = null,
        val formErrorText: String? = null
    ) : RegistrationResult()
}
