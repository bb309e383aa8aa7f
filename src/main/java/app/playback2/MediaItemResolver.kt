package app.playback2

import app.media.BaseVideoSource
import app.media.MediaSources
import app.media.VideoSourceWithFormats
import app.media.error.EmptyVideoSourcesException
import app.media.error.UnsupportedMediaTypeException

/** Picks the source to play from a video's stream material. */
fun interface MediaItemResolver {
    fun resolve(sources: MediaSources): BaseVideoSource
}

/**
 * An adaptive stream (HLS, DASH, Smooth Streaming) is played as it is; MP4 files are played from
 * the best one, with all of them offered as qualities.
 */
class DefaultMediaItemResolver : MediaItemResolver {
    override fun resolve(sources: MediaSources): BaseVideoSource {
        // An empty list fails here before any mime check, so it gives EmptyVideoSourcesException,
        // not UnsupportedMediaTypeException.
        if (sources.videoFormats.isEmpty()) throw EmptyVideoSourcesException()
        // The first adaptive format in list order wins, and mime types must match the set exactly,
        // including case.
        val adaptive = sources.videoFormats.firstOrNull { it.mimeType in ADAPTIVE }
        if (adaptive != null) {
            return BaseVideoSource(adaptive, sources.mediaDurationSec, sources.vastUrl, sources.subtitlesUrl)
        }
        val files = sources.videoFormats.filter { it.mimeType == "video/mp4" }
        // Picks the MP4 with the highest totalBitrate; with no MP4 at all there is nothing to
        // play.
        val best = files.maxByOrNull { it.totalBitrate } ?: throw UnsupportedMediaTypeException()
        return VideoSourceWithFormats.create(best, files, sources.mediaDurationSec, sources.vastUrl, sources.subtitlesUrl)
    }

    private companion object {
        val ADAPTIVE = setOf("application/x-mpegurl", "application/dash+xml", "application/vnd.ms-ss")
    }
}
