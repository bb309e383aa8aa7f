/*
 * Holds the category chips, a loading flag and an optional error.
 */
package app.categories.state

import app.errorstate.ErrorState
import app.feed.CategoryChip

data class UiState(
  val categories: List<CategoryChip> = emptyList(),
  val isLoading: Boolean = false,
  val uiError: ErrorState? = null
)
