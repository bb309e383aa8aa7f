/*
 * Models the outcome of a form submission as a closed set of result types, and turns matching
 * TokenResult cases into them.
 */
package auth

sealed class FormResult {
    /**
     * Constructors are internal, so only code in this module can create results; other modules can
     * only receive and inspect them.
     */
    data class Success internal constructor(val isFirstTime: Boolean) : FormResult()
    data class FormError internal constructor(val formErrorText: String? = null) : FormResult()
    data class Failure internal constructor(val cause: Throwable?) : FormResult()

    /**
     * Unlike FieldsError, this case carries a form-wide error text beside the per-field texts;
     * every text defaults to null.
     */
    data class FieldsAndFormError internal constructor(
        val emailErrorText: String? = null,
        val passwordErrorText: String? = null,
        val tokenErrorText: String? = null,
        val captchaErrorText: String? = null,
        val fieldErrorText: String? = null,
        val formErrorText: String? = null
    ) : FormResult()

    data class FieldsError internal constructor(
        val emailErrorText: String? = null,
        val passwordErrorText: String? = null,
        val tokenErrorText: String? = null,
        val captchaErrorText: String? = null,
        val fieldErrorText: String? = null
    ) : FormResult()

}

/**
 * Passes the cause through unchanged, including a null cause.
 */
fun TokenResult.Failure.toFailure(): FormResult.Failure {
    return FormResult.Failure(cause = cause)
}

fun TokenResult.FormError.toFormError(): FormResult.FormError {
    return FormResult.FormError(formErrorText = formErrorText)
}

/**
 * The token held by TokenResult.Success is dropped here, so the caller must supply the first-time
 * flag.
 */
fun TokenResult.Success.toSuccess(isFirstTime: Boolean): FormResult.Success {
    return FormResult.Success(isFirstTime = isFirstTime)
}
