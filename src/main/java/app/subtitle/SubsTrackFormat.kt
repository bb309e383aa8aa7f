/*
 * Pairs an ExoPlayer Format with its group and format indices, and holds shared subtitle
 * constants.
 */
package app.subtitle

import com.google.android.exoplayer2.Format

data class SubsTrackFormat(
    val groupIndex: Int,
    val formatIndex: Int,
    val format: Format
) {
    companion object {
        val externalSubsKey = "EXTERNAL_SUBS"
        val defaultLanguage = "pl"
    }
}
