/*
 * Bundles a privacy policy, a loading flag and an optional error state.
 */
package privacy

import app.privacy.PrivacyPolicy

import app.errorstate.ErrorState

data class UiState(
    val privacyPolicy: PrivacyPolicy = PrivacyPolicy("", emptyList()),
    val isLoading: Boolean = false,
    val uiError: ErrorState? = null
)
