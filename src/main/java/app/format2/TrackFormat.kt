/*
 * A media format that points at a track group and format index, labelled by height, e.g. "720p".
 */
package app.format2

import com.google.android.exoplayer2.Format

data class TrackFormat(
    val groupIndex: Int,
    val formatIndex: Int,
    val format: Format,
) : MediaFormat {
    override val label: String
        get() = "${format.height}p"
}
