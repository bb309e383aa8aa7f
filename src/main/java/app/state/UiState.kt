/*
 * Minimal screen state with only an optional error and a loading flag, both off by default.
 */
package app.state

import app.errorstate.ErrorState

data class UiState(
    val uiError: ErrorState? = null,
    val isLoading: Boolean = false
) {
    override fun toString(): String {
        return "UiState(uiError=$uiError, isLoading=$isLoading)"
    }
}
