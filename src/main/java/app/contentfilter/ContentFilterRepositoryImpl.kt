package app.contentfilter

import app.content2.FeedFilter
import app.navigation.NavigationTabs

/**
 * Passes both lists straight from NavigationTabs, with no caching or extra filtering: all tabs are
 * included; the excluded list is the reduced one, without the feed, like and popular tabs.
 */
class ContentFilterRepositoryImpl(private val contentFilterService: NavigationTabs) :
    ContentFilterRepository {
    override fun getIncludedFilters(): List<FeedFilter> {
        return contentFilterService.allTabs()
    }

    override fun getExcludedFilters(): List<FeedFilter> {
        return contentFilterService.reducedTabs()
    }
}
