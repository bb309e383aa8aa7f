package app.faq.ui

import app.errorstate.ErrorState
import faq.Faq

/**
 * Defaults give an empty, idle, error-free state before the first load.
 */
data class FaqUiState(
    val faq: Faq = Faq("", "", listOf()),
    val isLoading: Boolean = false,
    val uiError: ErrorState? = null,
)
