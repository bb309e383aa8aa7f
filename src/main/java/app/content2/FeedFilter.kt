/*
 * Defines the fixed set of feed tabs. Each tab pairs a translation key for its label with a
 * lowercase string key.
 */
package app.content2

import app.localization.TranslationKey

/**
 * Because the class is sealed, a when over FeedFilter can be exhaustive across these seven
 * objects.
 */
sealed class FeedFilter(
    val filterType: TranslationKey,
    val key: String
) {
    object AllTab : FeedFilter(
        filterType = TranslationKey.CONTENT_FILTER_ALL,
        key = "all"
    )

    object VideoTab : FeedFilter(
        filterType = TranslationKey.CONTENT_FILTER_VIDEO,
        key = "video"
    )

    object AudioTab : FeedFilter(
        filterType = TranslationKey.CONTENT_FILTER_AUDIO,
        key = "audio"
    )

    /**
     * The string key here is news, while the label comes from the articles translation key.
     */
    object NewsTab : FeedFilter(
        filterType = TranslationKey.CONTENT_FILTER_ARTICLES,
        key = "news"
    )

    object FeedTab : FeedFilter(
        filterType = TranslationKey.CONTENT_FILTER_YOUR_FEED,
        key = "feed"
    )

    object PopularTab : FeedFilter(
        filterType = TranslationKey.CONTENT_FILTER_POPULAR,
        key = "popular"
    )

    object LikeTab : FeedFilter(
        filterType = TranslationKey.CONTENT_FILTER_LIKE,
        key = "like"
    )

    companion object {
        /**
         * Default is a getter, so every read returns AllTab. Changing it changes the starting tab
         * everywhere Default is read.
         */
        val Default: FeedFilter get() = AllTab
    }
}
