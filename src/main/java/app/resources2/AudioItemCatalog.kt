/*
 * Serves the audio item held by AudioItemHolder as a media-browser catalog; each call reads the
 * holder afresh, so results follow whichever item it holds at that moment.
 */
package app.resources2

import android.net.Uri
import android.support.v4.media.MediaBrowserCompat.MediaItem
import android.support.v4.media.MediaDescriptionCompat

/** The browsable items: the one item the holder keeps, under its id as the media id. */
internal class AudioItemCatalog(private val audioItemHolder: AudioItemHolder) : MediaCatalog {
    override val items: List<MediaItem>
        get() = listOfNotNull(audioItemHolder.audioItem?.toMediaItem())

    /**
     * Matches against the media id built from id.toString(), so an unknown id or an empty holder
     * gives null.
     */
    override fun item(mediaId: String): MediaItem? = items.firstOrNull { it.mediaId == mediaId }

    override fun currentItem(): MediaItem =
        checkNotNull(audioItemHolder.audioItem) { "Item should not be null" }.toMediaItem()

    private fun AudioItem.toMediaItem() = MediaItem(
        MediaDescriptionCompat.Builder().setMediaId(id.toString()).setTitle(title).setMediaUri(Uri.parse(url)).build(),
        MediaItem.FLAG_PLAYABLE
    )
}
