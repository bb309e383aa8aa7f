package app.items.mapping

import api.model.ItemApiModel
import app.content.Audio as AudioItem
import app.content.News as NewsItem
import app.content.Video
import mapper2.toFeedItem
import mapper2.toImageSet
import mapper2.toDomainItem

object ItemMapper {

    /**
     * Missing breadcrumbs become an empty list, and a missing editor leaves user null.
     */
    fun ItemApiModel.toSummary() = NewsItem(
        id = itemId,
        title = title,
        url = url,
        imageSet = toImageSet(),
        isPlayable = isPlayable,
        user = editor?.toFeedItem(),
        likesCount = statistics.likesCount,
        commentsCount = statistics.commentsCount,
        modifyDate = modifyDate,
        breadcrumbs = breadcrumbs?.map { it.toDomainItem() }.orEmpty(),
        isAllowDiscussion = isComments,
    )

    /**
     * Throws if audio data, its url or duration is null, so only call this for items known to
     * carry audio.
     */
    fun ItemApiModel.toItem() = AudioItem(
        id = itemId,
        title = title,
        url = url,
        imageSet = toImageSet(),
        isPlayable = isPlayable,
        user = editor?.toFeedItem(),
        likesCount = statistics.likesCount,
        commentsCount = statistics.commentsCount,
        breadcrumbs = breadcrumbs?.map { it.toDomainItem() }.orEmpty(),
        modifyDate = modifyDate,
        isAllowDiscussion = isComments,
        audioUrl = audioData?.url!!,
        durationInSeconds = duration!!
    )

    /**
     * Throws if duration is null; callers must pass only items with a duration.
     */
    fun ItemApiModel.toDetail() = Video(
        id = itemId,
        title = title,
        url = url,
        imageSet = toImageSet(),
        isPlayable = isPlayable,
        user = editor?.toFeedItem(),
        likesCount = statistics.likesCount,
        commentsCount = statistics.commentsCount,
        durationInSeconds = duration!!,
        breadcrumbs = breadcrumbs?.map { it.toDomainItem() }.orEmpty(),
        modifyDate = modifyDate,
        isAllowDiscussion = isComments,
    )
}
