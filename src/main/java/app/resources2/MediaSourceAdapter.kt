package app.resources2

import android.annotation.SuppressLint
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.MediaBrowserCompat.MediaItem
import android.support.v4.media.MediaDescriptionCompat
import fz.d_2

internal class MediaSourceAdapter(
    private val content: MediaCatalog,
    private val play: (d_2) -> Unit
) : vy.b_2.b_3 {

    /**
     * Browse root; its media id is the one that g() treats as not playable.
     */
    private val mediaItem = MediaItem(
        MediaDescriptionCompat.Builder()
            .setMediaId("media_browse_id")
            .build(),
        MediaItem.FLAG_BROWSABLE
    )

    override fun h(client: ez.c_2) = true

    override fun a(): MediaItem = mediaItem

    override fun e(): ez.a_2.a_3 = ez.a_2.a_3.a_4

    override fun b(parentId: String): List<MediaItem> = content.items

    // An empty query falls back to the current item, otherwise the item is matched by its title
    override fun f(query: String?, fallback: Boolean): MediaItem? {
        return if (query.isNullOrEmpty()) {
            content.currentItem()
        } else {
            // Matching is exact and case sensitive; the first title match wins, otherwise null.
            content.items.firstOrNull { it.description.getTitle().toString() == query }
        }
    }

    override fun g(mediaId: String): Boolean {
        // Every id except the browse root id counts as playable.
        return mediaId != a().mediaId
    }

    override fun c(mediaId: String): MediaItem? {
        return content.item(mediaId)
    }

    @SuppressLint("CheckResult")
    override fun d(mediaId: String, controls: Boolean): MediaItem? {
        // The literal id "error" yields an item carrying an error message and starts no playback.
        return if (mediaId == "error") {
            MediaBrowserCompat.MediaItem(
                MediaDescriptionCompat.Builder()
                    .i("This is an error message")
                    .setMediaId("media_error")
                    .build(),
                MediaBrowserCompat.MediaItem.FLAG_PLAYABLE
            )
        } else {
            // Starts playback as a side effect; an unknown id returns null and plays nothing.
            content.item(mediaId)?.also { item ->
                play(
                    d_2(
                        item.mediaId!!.toInt(),
                        item.description.getTitle().toString(),
                        d_2.a_2.b(
                            item.description.mediaUri!!.toString()
                        ),
                        emptyList()
                    )
                )
            }
        }
    }
}
