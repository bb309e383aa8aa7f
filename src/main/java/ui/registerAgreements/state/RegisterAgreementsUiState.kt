/*
 * Immutable registration agreements state, combining loading, errors, login provider, agreement
 * acceptance, Google sign-in input and token.
 */
package ui.registerAgreements.state

import app.auth.google.GoogleSignInRequestInput
import app.errorstate.ErrorState
import co.dalmelor.tvpteen.android.ui.registerAgreements.viewModel.LoginProvider

/**
 * Defaults describe a fresh state: not loading, no errors, Google mode, and neither agreement
 * accepted.
 */
data class RegisterAgreementsUiState(
    val isLoading: Boolean = false,
    val uiError: ErrorState? = null,
    val registerMode: LoginProvider = LoginProvider.GOOGLE,
    val privacyPolicyAccepted: Boolean = false,
    val regulationsAccepted: Boolean = false,

    val googleSignInRequestInput: GoogleSignInRequestInput? = null,
    val isAgreementError: Boolean = false,
    val agreementErrorMessage:String = "",
    val token:String? = null,
)
