/*
 * Maps a content item, or a progress record through the item it wraps, to the feed's ItemType.
 */
package app.content.mapper

import app.content.Audio as AudioItem
import app.content.ContentItem
import app.content.News as NewsItem
import app.content.Video
import app.feed.ItemType
import app.progress.ItemProgress

fun ContentItem.toContentType() = when (this) {
    is AudioItem -> ItemType.AUDIO
    is NewsItem -> ItemType.NEWS
    is Video -> ItemType.VIDEO
}

fun ItemProgress.toContentType(): ItemType = item.toContentType()
