/*
 * Turns a feed filter tab into the type string sent to the API. For the all tab it gives null
 * instead, which means no type.
 */
package mapper2

import app.content2.FeedFilter

internal fun FeedFilter.toApiType(): String? {
    return when (this) {
        FeedFilter.AllTab -> null
        FeedFilter.AudioTab -> "audio_s"
        FeedFilter.NewsTab -> "news"
        FeedFilter.VideoTab -> "video"
        // These three tabs give an empty string, which is a different value from the null that
        // AllTab gives.
        FeedFilter.LikeTab, FeedFilter.PopularTab,
        FeedFilter.FeedTab -> ""
    }
}
