/*
 * Maps a video details API model plus optional VideoData into the VideoDetails domain model.
 */
package app.mapping

import app.video.VideoDetailsApiModel
import app.content2.VideoData
import mapper2.toDomainItems
import mapper2.toFeedItem
import mapper2.toImageSet
import app.videodetails.VideoDetails

/**
 * videoData may be null and is passed through untouched. Images and breadcrumbs come from mapper2
 * extensions, and editor is mapped only when present. Statistics are flattened into likes and
 * comments counts, and modifyDate is kept raw without parsing.
 */
fun VideoDetailsApiModel.toModel(videoData: VideoData?): VideoDetails {
    return VideoDetails(
        id = id,
        title = title,
        url = url,
        images = this.toImageSet(),
        duration = duration,
        playable = playable,
        editor = editor?.toFeedItem(),
        likesCount = statistics.likesCount,
        commentsCount = statistics.commentsCount,
        breadcrumbs = toDomainItems(),
        comments = comments,
        modifyDateRaw = modifyDate,
        webViewUrl = webViewUrl,
        videoData = videoData,
    )
}
