/*
 * Immutable state for a section of in-progress feed items, with paging, visibility, loading and
 * error flags.
 */
package app.continuewatching3

import app.errorstate.ErrorState
import app.feed.FeedItem

/**
 * Defaults describe a hidden, empty, idle section with no error.
 */
data class ContinueWatchingUiState(
    val items: List<FeedItem.ProgressingItem> = emptyList(),
    val hasMoreItems: Boolean = false,
    val displayContinueWatchSection: Boolean = false,
    val totalItemsCount: Int = 0,
    val uiError: ErrorState? = null,
    val isLoading: Boolean = false
)
