/*
 * Screen state made of a loading flag, an optional error and regulations, which are empty by
 * default.
 */
package app.uistate

import app.errorstate.ErrorState
import regulations.Regulations

data class UiState(
    val isLoading: Boolean = false,
    val uiError: ErrorState? = null,
    val regulations: Regulations = Regulations("", listOf())
)
