/*
 * Converts content-layer video data into app.media types. The top-level mapper passes each video
 * source and the optional description through the two helpers below and copies every other field
 * unchanged.
 */
package app.mapping3

import app.content2.MediaDescription
import app.content2.VideoData
import app.content2.VideoSource
import app.media.MediaSources

fun VideoData.toPageModel() = MediaSources(
    videoFormats = videoFormats.map(VideoSource::toItemModel),
    mediaDurationSec = mediaDurationSec,
    vastUrl = vastUrl,
    subtitlesUrl = subtitlesUrl,
    mediaDescription = mediaDescription?.toImageModel(),
    castTokenizerUrl = castTokenizerUrl,
    timeShiftEnabled = timeShiftEnabled,
)

fun MediaDescription.toImageModel() = app.media.MediaDescription(
    title = title,
    subtitle = subtitle,
    imageUrl = imageUrl,
    isLive = isLive,
)

fun VideoSource.toItemModel() = app.media.VideoSource(
    mimeType = mimeType,
    totalBitrate = totalBitrate,
    url = url,
)
