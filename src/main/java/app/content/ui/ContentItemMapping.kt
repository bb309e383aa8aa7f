/*
 * Turns the filters of a ContentFilterRepository into action-button list items. toCollectionItems
 * draws on the included filters and toLibraryItems on the excluded ones. Each button's label is
 * resolved from the filter's filterType, its click reports that filter to onSelected, and it is
 * marked selected when it equals the selected filter passed in.
 */
package app.content.ui

import app.content.mapper.toActionButton
import app.contentfilter.ContentFilterRepository
import app.content2.FeedFilter
import app.resources.StringResolver
import app.contentfilter.ContentListItem

fun ContentFilterRepository.toCollectionItems(
    stringKeyResolver: StringResolver,
    onSelected: (FeedFilter) -> Unit,
    selectedContentFilter: FeedFilter,
): List<ContentListItem> {
    return getIncludedFilters().map {
        it.toActionButton(
            name = stringKeyResolver.getString(it.filterType),
            onClick = { onSelected(it) },
            selected = it == selectedContentFilter
        )
    }
}

fun ContentFilterRepository.toLibraryItems(
    stringKeyResolver: StringResolver,
    onSelected: (FeedFilter) -> Unit,
    selectedContentFilter: FeedFilter = FeedFilter.Default,
): List<ContentListItem> {
    return getExcludedFilters().map {
        it.toActionButton(
            name = stringKeyResolver.getString(it.filterType),
            onClick = { onSelected(it) },
            selected = it == selectedContentFilter
        )
    }
}
