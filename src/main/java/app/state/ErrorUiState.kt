package app.state

import app.errorstate.ErrorState

/** A screen's loading flag and the error it shows. */
data class ErrorUiState(
    val loading: Boolean = false,
    val uiError: ErrorState? = null,
)
