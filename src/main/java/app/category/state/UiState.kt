/*
 * Holds the category screen's immutable state: title, filter choices and current filter, loaded
 * sections, paging and loading flags, and an optional error.
 */
package app.category.state

import app.content2.FeedFilter
import app.errorstate.ErrorState
import app.home.model.HomeSection
import app.contentfilter.ContentListItem

/**
 * Defaults describe an empty screen with AllTab selected, no error, not loading, and more items
 * assumed available.
 */
data class UiState(
    val categoryTitle: String = "",
    val contentFilters: List<ContentListItem> = emptyList(),
    val selectedContentFilter: FeedFilter = FeedFilter.AllTab,
    val content: List<HomeSection> = emptyList(),
    val hasMoreItems: Boolean = true,
    val isConstant: Boolean = false,
    val uiError: ErrorState? = null,
    val isLoading: Boolean = false
)
