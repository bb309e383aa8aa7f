/*
 * Maps a feed ItemType to its ContentType2. NEWS becomes ARTICLE, and the other values keep their
 * names.
 */
package app.mapping2

import app.feed.ItemType
import app.model.ContentType2

fun ItemType.toMediaType(): ContentType2 {
    return when(this) {
        ItemType.AUDIO -> ContentType2.AUDIO
        ItemType.VIDEO -> ContentType2.VIDEO
        ItemType.NEWS -> ContentType2.ARTICLE
    }
}
