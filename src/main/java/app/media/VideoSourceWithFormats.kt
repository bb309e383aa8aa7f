/*
 * Extends BaseVideoSource with a list of alternative formats. The create factory turns each
 * alternative VideoSource into an MpegFormat. It then orders those formats from highest to lowest
 * bitrate before building the instance.
 */
package app.media

import app.format2.MediaFormat
import app.format2.MpegFormat

class VideoSourceWithFormats(
    videoSource: VideoSource,
    val availableFormats: List<MediaFormat>,
    mediaDuration: Long?,
    vastUrl: String?,
    subtitlesUrl: String?
) : BaseVideoSource(
    videoSource,
    mediaDuration,
    vastUrl,
    subtitlesUrl
) {
    companion object {
        fun create(
            videoSource: VideoSource,
            alternativeSources: List<VideoSource>,
            mediaDuration: Long?,
            vastUrl: String?,
            subtitlesUrl: String?
        ): VideoSourceWithFormats {
            // The primary videoSource is not included, and each alternative keeps only its URL and
            // bitrate. Its MIME type and DRM are dropped, and an empty list gives no formats.
            val formats = alternativeSources.map { source ->
                MpegFormat(
                    url = source.url,
                    bitrate = source.totalBitrate,
                )
            }

            // sortedWith is stable, so equal bitrates keep their input order; bitrates 800, 3000,
            // 1500 become 3000, 1500, 800.
            val sortedFormats = formats.sortedWith(compareByDescending {
                it.bitrate
            })

            return VideoSourceWithFormats(
                videoSource = videoSource,
                availableFormats = sortedFormats,
                mediaDuration = mediaDuration,
                vastUrl = vastUrl,
                subtitlesUrl = subtitlesUrl
            )
        }
    }
}
