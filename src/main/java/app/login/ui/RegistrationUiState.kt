/*
 * Sealed set of registration screen states: idle, validation errors per field and for the form, or
 * a failure carrying its cause.
 */
package app.login.ui

sealed class RegistrationUiState {
    object Idle : RegistrationUiState()

    /**
     * Flags default to false and messages to empty strings.
     */
    data class Error(
        val isEmailError: Boolean = false,
        val emailErrorMessage: String = "",
        val isPasswordError: Boolean = false,
        val passwordErrorMessage: String = "",
        val isPasswordRepeatError: Boolean = false,
        val passwordRepeatErrorMessage: String = "",
        val isFormError: Boolean = false,
        val formErrorMessage: String = "",
    ) : RegistrationUiState()

    data class Failure(val cause: Throwable?) : RegistrationUiState()
}
