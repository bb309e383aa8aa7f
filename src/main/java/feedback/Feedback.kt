/*
 * Sealed feedback outcomes: success text, a field error, a form error, both at once, or a wrapped
 * throwable.
 */
package feedback

sealed class Feedback {
    data class Success (val info: String): Feedback()
    data class FieldError (val errorText: String): Feedback()
    data class FormError (val formErrorText: String? = null): Feedback()
    data class FieldAndFormError (val errorText: String, val formErrorText: String?): Feedback()
    class ExceptionError (throwable: Throwable): Feedback()
}
