/*
 * Read-only source of browsable media items, with lookup by media id and the current item.
 */
package app.resources2

import android.support.v4.media.MediaBrowserCompat.MediaItem

internal interface MediaCatalog {

    val items: List<MediaItem>

    fun item(mediaId: String): MediaItem?

    fun currentItem(): MediaItem
}
