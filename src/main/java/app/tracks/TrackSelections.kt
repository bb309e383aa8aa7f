package app.tracks

import app.format2.MediaFormat
import app.media.audio.AudioFormat
import app.subtitle.SubsTrackFormat

/**
    Track selections
 */
data class TrackSelections(
    val audio: AudioFormat? = null,
    val video: MediaFormat? = null,
    val subtitles: SubsTrackFormat? = null,
    val subtitlesEnabled: Boolean = false
)
