/*
 * Pairs an ExoPlayer Format with its track group and format indexes.
 */
package app.media.audio

import com.google.android.exoplayer2.Format

data class AudioFormat(
    val groupIndex: Int,
    val formatIndex: Int,
    val format: Format,
)
