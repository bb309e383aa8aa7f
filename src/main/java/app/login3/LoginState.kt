/*
 * Lists the outcomes a login maps to: field or form errors with messages, success, or failure with
 * an optional cause.
 */
package app.login3

sealed class LoginState{
    data class Error(
        val isEmailError: Boolean = false,
        val emailErrorMessage: String = "",
        val isPasswordError: Boolean = false,
        val passwordErrorMessage: String = "",
        val isFormError: Boolean = false,
        val formErrorMessage: String = ""
    ): LoginState()

    /**
     * This is not a data class, so instances compare by identity.
     */
    class LoginSuccess(val success: Boolean) : LoginState()

    data class Failure(val cause: Throwable? = null): LoginState()
}
