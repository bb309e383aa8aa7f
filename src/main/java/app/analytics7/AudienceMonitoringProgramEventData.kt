/*
 * Payload for a program's playback event, with its offset, event kind, program data and autoplay
 * flag.
 */
package app.analytics7

import app.player.PlaybackEvent
import app.player.ProgramEventData

data class AudienceMonitoringProgramEventData(
    val programId: String, val offset: Int, val eventType: PlaybackEvent, val programEventData: ProgramEventData, val isAutoPlay: Boolean
) : BaseEntity()
