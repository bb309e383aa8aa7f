/*
 * Bundles a video's playable formats and duration with optional ad, subtitle and cast addresses, a
 * description and a time-shift flag.
 */
package app.content2

data class VideoData(
    val videoFormats: List<VideoSource>,
    val mediaDurationSec: Long?,
    val vastUrl: String?,
    val subtitlesUrl: String?,
    val mediaDescription: MediaDescription?,
    val castTokenizerUrl: String?,
    val timeShiftEnabled: Boolean
)
