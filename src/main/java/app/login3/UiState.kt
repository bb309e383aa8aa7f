package app.login3

import app.auth.google.GoogleSignInRequestInput
import app.errorstate.ErrorState

/**
 * State holder for the Login screen.
 */
data class UiState(
    val isEmailError: Boolean = false,
    val emailErrorMessage: String = "",
    val isPasswordError: Boolean = false,
    val passwordErrorMessage: String = "",
    val isFormError: Boolean = false,
    val formErrorMessage: String = "",
    val googleSignInRequestInput: GoogleSignInRequestInput? = null,
    val isLoading: Boolean = false,
    val uiError: ErrorState? = null
)
