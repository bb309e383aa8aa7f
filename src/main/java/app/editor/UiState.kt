/*
 * Screen state; defaults mean idle, error-free, empty, with nothing more to load.
 */
package app.editor

import app.errorstate.ErrorState

data class UiState(
    val isLoading: Boolean = false,
    val uiError: ErrorState? = null,
    val editorList: List<AlviVex> = listOf(),
    val canLoadMore: Boolean = false
)
