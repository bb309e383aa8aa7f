/*
 * Screen state holding an optional error and a loading flag, null and false by default.
 */
package app.ui.state

import app.errorstate.ErrorState

data class UiState(
    val uiError: ErrorState? = null,
    val isLoading: Boolean = false
)
