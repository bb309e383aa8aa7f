/*
 * Declares the callback that receives the video, subtitle and audio formats currently available as
 * tracks.
 */
package app.tracks

import app.format2.MediaFormat
import app.media.audio.AudioFormat
import app.subtitle.SubsTrackFormat

/**
 * Listener for track availability changes
 */
interface TrackSelectionListener {
    fun onTrackSelectionsChanged(
        videos: List<MediaFormat>,
        subtitles: List<SubsTrackFormat>,
        audio: List<AudioFormat>
    )
}
