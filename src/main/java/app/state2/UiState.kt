/*
 * Feed screen state holds items, an optional error and a loading flag, all empty or off by
 * default.
 */
package app.state2

import app.errorstate.ErrorState
import app.feed.FeedItem

data class UiState(
    val items: List<FeedItem> = emptyList(),
    val uiError: ErrorState? = null,
    val isLoading: Boolean = false,
)
