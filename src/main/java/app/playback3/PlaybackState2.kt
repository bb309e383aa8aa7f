/*
 * Closed set of playback states: begin an item with its sources and details, select or set a
 * quality, set speed, or nothing.
 */
package app.playback3

import app.media.MediaSources
import app.videodetails.VideoDetails

sealed class PlaybackState2 {

    data class BeginPlayback(
        val title: String,
        val itemId: Int,
        val duration: Long,
        val sources: MediaSources,
        val videoDetails: VideoDetails?
    ) : PlaybackState2()

    /**
     * Carries a function that receives the list of quality names, not the list itself.
     */
    class SelectQualities(val qualities: (List<String>) -> Unit) : PlaybackState2()

    class Quality(val quality: String) : PlaybackState2()

    class PlaybackSpeed(val playbackSpeed: Float) : PlaybackState2()

    class Empty : PlaybackState2() {
        companion object {
            /**
             * Shared instance; Empty is not a data class, so two Empty objects are equal only when
             * they are the same instance.
             */
            val EMPTY = Empty()
        }
    }
}
