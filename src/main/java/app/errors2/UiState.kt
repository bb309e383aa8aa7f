/*
 * Holds an optional error and a loading flag that defaults to true.
 */
package app.errors2

import app.errorstate.ErrorState

data class UiState(
  val uiError: ErrorState? = null,
  val isLoading: Boolean = true
)
