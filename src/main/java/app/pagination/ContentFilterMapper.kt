/*
 * Translates a feed filter tab into its recommendation type; only the Like, Feed and Popular tabs
 * have one.
 */
package app.pagination

import app.content2.FeedFilter
import app.category2.FeedType as RecommendationType

object ContentFilterMapper {

    fun FeedFilter.toRecommendationType(): RecommendationType {
        return when (this) {
            // The remaining tabs fail fast with an IllegalStateException, so callers must pass
            // only recommendation tabs.
            FeedFilter.AllTab,
            FeedFilter.AudioTab,
            FeedFilter.VideoTab,
            FeedFilter.NewsTab,
            -> error("This content filter cannot be associated with recommendation type")
            FeedFilter.LikeTab -> RecommendationType.LIKE
            FeedFilter.FeedTab -> RecommendationType.FEED
            FeedFilter.PopularTab -> RecommendationType.POPULAR
        }
    }

    fun mapContentFilter(contentType: FeedFilter): RecommendationType {
        return contentType.toRecommendationType()
    }
}
