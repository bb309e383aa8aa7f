/*
 * Turns item API models into content items. map wraps the item in a one-element list, passes it to
 * mapItems and returns the first result, or null if none comes back. Each of the three extension
 * functions builds one content kind from the same shared fields: toSummary builds a news item,
 * toItem an audio item and toDetail a video item. The editor is mapped only when present, and null
 * breadcrumbs become an empty list.
 */
package app.items.mapping

import api.model.ItemApiModel
import app.content.Audio as AudioItem
import app.content.News as NewsItem
import app.content.Video
import app.content.ContentItem
import blocks.mapItems
import mapper2.toFeedItem
import mapper2.toImageSet
import mapper2.toDomainItem

object ItemMapper {

    /**
     * Maps an item by its type; null for a type that is not news, video or audio.
     */
    fun map(item: ItemApiModel): ContentItem? = mapItems(listOf(item)).firstOrNull()

    fun ItemApiModel.toSummary() = NewsItem(
        id = id,
        title = title,
        url = url,
        images = toImageSet(),
        playable = playable,
        editor = editor?.toFeedItem(),
        likesCount = statistics.likesCount,
        commentsCount = statistics.commentsCount,
        modifyDateRaw = modifyDate,
        breadcrumbs = breadcrumbs?.map { it.toDomainItem() }.orEmpty(),
        comments = comments,
    )

    /**
     * Throws NullPointerException if audioData, its url or duration is null, so call this only for
     * items that carry audio data and a duration.
     */
    fun ItemApiModel.toItem() = AudioItem(
        id = id,
        title = title,
        url = url,
        images = toImageSet(),
        playable = playable,
        editor = editor?.toFeedItem(),
        likesCount = statistics.likesCount,
        commentsCount = statistics.commentsCount,
        breadcrumbs = breadcrumbs?.map { it.toDomainItem() }.orEmpty(),
        modifyDateRaw = modifyDate,
        comments = comments,
        audioUrl = audioData?.url!!,
        durationInSeconds = duration!!
    )

    /**
     * duration must be non-null here, or this throws NullPointerException.
     */
    fun ItemApiModel.toDetail() = Video(
        id = id,
        title = title,
        url = url,
        images = toImageSet(),
        playable = playable,
        editor = editor?.toFeedItem(),
        likesCount = statistics.likesCount,
        commentsCount = statistics.commentsCount,
        durationInSeconds = duration!!,
        breadcrumbs = breadcrumbs?.map { it.toDomainItem() }.orEmpty(),
        modifyDateRaw = modifyDate,
        comments = comments,
    )
}
