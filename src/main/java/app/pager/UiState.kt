/*
 * Immutable state for a paged screen, joining the pager position with flags for a sent contact
 * message, loading and an optional error; defaults describe a fresh screen on tab 0.
 */
package app.pager

import app.errorstate.ErrorState
import com.google.accompanist.pager.PagerState

data class UiState(
    val initialTabIndex: Int = 0,
    val pager: PagerState = PagerState(),
    val contactMessageSent: Boolean = false,
    val uiError: ErrorState? = null,
    val isLoading: Boolean = false
) {
    override fun toString(): String =
        "UiState(initialTabIndex=$initialTabIndex, pager=$pager, contactMessageSent=$contactMessageSent, " +
        "uiError=$uiError, isLoading=$isLoading)"

}
