package app.mapping

import api.video.VideoDetailsApiModel
import app.content2.VideoData
import app.mapping.common.toDomainItems
import app.mapping.common.toFeedItem
import app.mapping.common.toImageSet
import app.video.VideoDetails

/**
 * The API model does not hold videoData, so the caller passes it in. A null editor stays null, and
 * the counts come from statistics.
 */
fun VideoDetailsApiModel.toModel(videoData: VideoData): VideoDetails {
    return VideoDetails(
        id = id,
        title = title,
        url = url,
        images = this.toImageSet(),
        duration = duration,
        playable = isPlayable,
        editor = editor?.toFeedItem(),
        likesCount = statistics.likesCount,
        commentsCount = statistics.commentsCount,
        breadcrumbs = toDomainItems(),
        comments = comments,
        releaseDate = releaseDate,
        webViewUrl = webViewUrl,
        videoData = videoData,
    )
}
