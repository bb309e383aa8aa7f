/*
 * Immutable state of the search screen, holding the typed query, filters, results and similar
 * items along with loading and error flags.
 */
package app.search

import app.contentfilter.ContentListItem
import app.errorstate.ErrorState
import app.feed.FeedItem

data class UiState(
    val searchFieldValue: String = "",
    val contentFilters: List<ContentListItem> = emptyList(),
    val isNewSearch: Boolean = true,
    val results: SearchResult = SearchResult.Idle,
    val similarItems: List<FeedItem.SmallItem> = emptyList(),
    val uiError: ErrorState? = null,
    val isLoading: Boolean = false
) {
    override fun toString(): String =
        "UiState(searchFieldValue=$searchFieldValue, contentFilters=$contentFilters, isNewSearch=$isNewSearch, " +
        "results=$results, similarItems=$similarItems, uiError=$uiError, isLoading=$isLoading)"

}
