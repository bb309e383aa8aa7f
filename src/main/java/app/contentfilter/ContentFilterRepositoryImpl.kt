package app.contentfilter

import app.content2.FeedFilter
import app.navigation.NavigationTabs

/**
 * Passes both lists straight from NavigationTabs, with no caching or extra filtering.
 */
class ContentFilterRepositoryImpl(private val contentFilterService: NavigationTabs) :
    ContentFilterRepository {
    override fun getIncludedFilters(): List<FeedFilter> {
        return contentFilterService.getIncludedFilters()
    }

    override fun getExcludedFilters(): List<FeedFilter> {
        return contentFilterService.getExcludedFilters()
    }
}
