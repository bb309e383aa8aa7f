/*
 * Answers external media-browser requests for the player library by reading from a MediaCatalog
 * and starting playback through the supplied play function. Every client is authorized, the root
 * is a fixed browsable item, and a children request returns the whole catalog list whatever the
 * parent id. Search and playItem both resolve items from the catalog, and playItem converts a
 * found MediaItem into an AudioPlayable before handing it to play.
 */
package app.resources2

import android.annotation.SuppressLint
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.MediaBrowserCompat.MediaItem
import android.support.v4.media.MediaDescriptionCompat
import com.scribd.armadillo.ArmadilloPlayer
import com.scribd.armadillo.mediaitems.ArmadilloMediaBrowse
import com.scribd.armadillo.models.AudioPlayable

internal class MediaSourceAdapter(
    private val content: MediaCatalog,
    private val play: (AudioPlayable) -> Unit
) : ArmadilloPlayer.MediaBrowseController {

    /**
     * Browse root; its media id is the one that isItemPlayable() treats as not playable.
     */
    private val mediaItem = MediaItem(
        MediaDescriptionCompat.Builder()
            .setMediaId("media_browse_id")
            .build(),
        MediaItem.FLAG_BROWSABLE
    )

    override fun authorizeExternalClient(client: ArmadilloMediaBrowse.ExternalClient) = true

    override fun getRoot(): MediaItem = mediaItem

    override fun getAuthorizationStatus(): ArmadilloMediaBrowse.AuthorizationStatus = ArmadilloMediaBrowse.AuthorizationStatus.Authorized

    override fun getChildren(parentId: String): List<MediaItem> = content.items

    // An empty query falls back to the current item, otherwise the item is matched by its title
    override fun search(query: String?, fallback: Boolean): MediaItem? {
        return if (query.isNullOrEmpty()) {
            content.currentItem()
        } else {
            // The title match is exact and case-sensitive; the first match wins, and no match
            // gives null.
            content.items.firstOrNull { it.description.getTitle().toString() == query }
        }
    }

    override fun isItemPlayable(mediaId: String): Boolean {
        // Any id other than the root's, including ids the catalog does not know, counts as
        // playable.
        return mediaId != getRoot().mediaId
    }

    override fun getItem(mediaId: String): MediaItem? {
        return content.item(mediaId)
    }

    @SuppressLint("CheckResult")
    override fun playItem(mediaId: String, controls: Boolean): MediaItem? {
        // The literal id "error" returns a fixed playable item that carries a message and starts
        // no playback.
        return if (mediaId == "error") {
            MediaBrowserCompat.MediaItem(
                MediaDescriptionCompat.Builder()
                    .setDescription("This is an error message")
                    .setMediaId("media_error")
                    .build(),
                MediaBrowserCompat.MediaItem.FLAG_PLAYABLE
            )
        } else {
            // An unknown id returns null and plays nothing; a found item needs a numeric media id
            // and a media URI, otherwise toInt or !! throws, and the resulting playable has no
            // chapters.
            content.item(mediaId)?.also { item ->
                play(
                    AudioPlayable(
                        item.mediaId!!.toInt(),
                        item.description.getTitle().toString(),
                        AudioPlayable.MediaRequest.createHttpUri(
                            item.description.mediaUri!!.toString()
                        ),
                        emptyList()
                    )
                )
            }
        }
    }
}
