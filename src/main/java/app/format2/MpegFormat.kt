/*
 * A media format for a URL and bitrate; a bitrate of 2500000 is labelled "2.50Mbit".
 */
package app.format2

import java.util.Locale

data class MpegFormat(
    var url: String,
    var bitrate: Long,
) : MediaFormat {
    override val label: String
        get() = bitrate.let { "%.2fMbit".format(Locale.US, it / 1_000_000f) }
}
