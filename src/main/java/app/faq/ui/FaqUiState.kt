/*
 * Screen state for the FAQ view: the FAQ category, a loading flag and an optional error.
 */
package app.faq.ui

import app.errorstate.ErrorState
import app.category.Category

data class FaqUiState(
    val faq: Category = Category("", "", listOf()),
    val isLoading: Boolean = false,
    val uiError: ErrorState? = null,
)
