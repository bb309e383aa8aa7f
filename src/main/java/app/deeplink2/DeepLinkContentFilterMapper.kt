/*
 * Maps seven exact, case-sensitive filter words to their FeedFilter tabs; any other word gives
 * null, which DeepLinkParserImpl treats as having no content filter.
 */
package app.deeplink2

import app.content2.FeedFilter

class DeepLinkContentFilterMapper : ContentFilterMapper {
    override fun map(filter: String): FeedFilter? {
        return when (filter) {
            "news" -> FeedFilter.NewsTab
            "audio" -> FeedFilter.AudioTab
            "video" -> FeedFilter.VideoTab
            "feed" -> FeedFilter.FeedTab
            "like" -> FeedFilter.LikeTab
            "all" -> FeedFilter.AllTab
            "popular" -> FeedFilter.PopularTab
            else -> null
        }
    }
}
