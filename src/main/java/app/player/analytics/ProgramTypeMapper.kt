/*
 * Maps MediaType to the Gemius program type: AUDIO to AUDIO and VIDEO to VIDEO, for the
 * ProgramData built in PlayerEventForwarder.
 */
package app.player.analytics

import app.player.MediaType
import com.gemius.sdk.stream.ProgramData

internal fun MediaType.toProgramType(): ProgramData.ProgramType = when (this) {
    MediaType.AUDIO -> ProgramData.ProgramType.AUDIO
    MediaType.VIDEO -> ProgramData.ProgramType.VIDEO
}
