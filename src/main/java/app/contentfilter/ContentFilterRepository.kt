/*
 * Supplies the feed filters to include and to exclude for content filtering.
 */
package app.contentfilter

import app.content2.FeedFilter

interface ContentFilterRepository {
    fun getIncludedFilters(): List<FeedFilter>
    fun getExcludedFilters(): List<FeedFilter>
}
