/*
 * Immutable state for an account screen, holding account display data, categories, observed
 * editors with paging, an optional continue-watching entry, and loading and error flags.
 */
package app.continuewatching3

import account.display.AccountDisplayData
import account.display.ElvaLia
import app.editor.AlviVex
import app.errorstate.ErrorState

data class UiState(
    val accountDisplayData: AccountDisplayData = AccountDisplayData("", "", "", "", null),
    val displayChangePassword: Boolean = false,
    val categoryList: List<ElvaLia> = emptyList(),
    val alviVexList: List<AlviVex> = emptyList(),
    val canLoadMoreObservedEditors: Boolean = false,
    val observedEditorsCount: Int = 0,
    val continueWatchingItem: ContinueWatchingItem? = null,
    val isLoading: Boolean = false,
    val uiError: ErrorState? = null
)
