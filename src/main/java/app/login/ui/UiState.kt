/*
 * Immutable registration form state: each input has an error flag paired with a message, plus
 * form-level error, agreement error, loading, success and an optional error state, all defaulting
 * to no error.
 */
package app.login.ui

import app.errorstate.ErrorState

data class UiState(
    val isEmailError: Boolean = false,
    val emailErrorMessage: String = "",
    val isPasswordError: Boolean = false,
    val passwordErrorMessage: String = "",
    val isPasswordRepeatError: Boolean = false,
    val passwordRepeatErrorMessage: String = "",
    val isFormError: Boolean = false,
    val formErrorMessage: String = "",
    val registrationSucceed: Boolean = false,
    val isAgreementError: Boolean = false,
    val agreementErrorMessage: String = "",
    val isLoading: Boolean = false,
    val uiError: ErrorState? = null,
)
