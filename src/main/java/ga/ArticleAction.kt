/*
 * Sealed hierarchy of article actions; a when over it can cover every subtype without else.
 */
package ga

sealed class ArticleAction {
    class ArticleItem(
        val id: Int,
        val title: String,
        val url: String,
        val duration: Long,
        val subtitle: String?,
        val badge: String?,
        val summary: String?,
        val timestamp: Long?
    ) : ArticleAction()

    class PlaybackSpeedChanged(
        val speed: Float
    ) : ArticleAction()

    object Dismissed : ArticleAction()

    /**
     * Holds a callback taking a Float, not a stored speed.
     */
    class SpeedSelected(val currentSpeed: (Float) -> Unit) : ArticleAction()
}
