/*
 * Holds one immutable snapshot of a content screen's state, with defaults that describe an empty,
 * idle screen.
 */
package ui.content

import app.errorstate.ErrorState
import app.content2.FeedFilter
import app.home.model.HomeSection
import app.contentfilter.ContentListItem

/**
 * The fields are all val, so any change means building a new instance, usually with copy();
 * hasMoreItems alone defaults to true.
 */
data class UiState (
    val contentFilters: List<ContentListItem> = emptyList(),
    val content: List<HomeSection> = emptyList(),
    val isConstant: Boolean = false,
    val hasMoreItems: Boolean = true,
    val isFirstAppLaunch: Boolean = false,
    val selectedContentFilter: FeedFilter = FeedFilter.AllTab,
    val isAccountDeleted: Boolean = false,
    val isLoading: Boolean = false,
    val uiError: ErrorState? = null,
)
