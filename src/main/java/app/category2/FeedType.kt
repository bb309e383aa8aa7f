/*
 * Feed kinds, each paired with a lowercase key string.
 */
package app.category2

enum class FeedType(
    val key: String,
) {
    FEED("feed"),
    POPULAR("popular"),
    LIKE("like"),
    SIMILAR("similar");
}
