/*
 * Pairs a loading flag with an optional error, defaulting to false and null.
 */
package app.ui.loading

import app.errorstate.ErrorState

data class UiState(
    val isLoading:Boolean = false,
    val uiError: ErrorState?=null
)
