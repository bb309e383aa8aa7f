/*
 * Lists the path segments DeepLinkParserImpl recognises, each exposed through getPath for
 * matching.
 */
package app.deeplink2

enum class DeepLinkSegment(private val path: String) {
    NEWS("news"),
    VIDEO("video"),
    AUDIO("audio"),
    EDITOR("editor"),
    CATEGORY("category"),
    FAVOURITES("favourites"),
    FEED("feed");

    fun getPath(): String = path
}
