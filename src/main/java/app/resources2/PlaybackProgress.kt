/*
 * Snapshot of playback position as mm:ss texts, a position-to-total ratio, and the total in
 * milliseconds.
 */
package app.resources2

data class PlaybackProgress(
    val currentTimeText: String,
    val durationText: String,
    val currentProgress: Float,
    val duration: Long
)
