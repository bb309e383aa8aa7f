/*
 * Bundles the candidate VideoSource list with per-media metadata, all of which may be null.
 */
package app.media

data class MediaSources(
    val videoFormats: List<VideoSource>,
    val mediaDurationSec: Long?,
    val vastUrl: String?,
    val subtitlesUrl: String?,
    val mediaDescription: MediaDescription?,
    val castTokenizerUrl: String?,
    val timeShiftEnabled: Boolean?,
)
