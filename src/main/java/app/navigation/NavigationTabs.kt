/*
 * Lists feed filter tabs: either all seven, or a reduced four that matches the first four of the
 * full list in the same order.
 */
package app.navigation

import app.content2.FeedFilter

class NavigationTabs {

    fun allTabs() = listOf(
        FeedFilter.AllTab,
        FeedFilter.NewsTab,
        FeedFilter.VideoTab,
        FeedFilter.AudioTab,
        FeedFilter.FeedTab,
        FeedFilter.LikeTab,
        FeedFilter.PopularTab
    )

    fun reducedTabs() = listOf(
        FeedFilter.AllTab,
        FeedFilter.NewsTab,
        FeedFilter.VideoTab,
        FeedFilter.AudioTab,
    )
}
