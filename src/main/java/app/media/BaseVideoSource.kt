/*
 * Video source with optional duration and URLs; hasVastUrl rejects both null and empty.
 */
package app.media

open class BaseVideoSource(
    val videoSource: VideoSource,
    val mediaDuration: Long?,
    val vastUrl: String?,
    val subtitlesUrl: String?
) {
    fun hasVastUrl(): Boolean {
        return vastUrl.isNullOrEmpty().not()
    }
}
