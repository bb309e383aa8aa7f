/*
 * Turns stream metadata, a playback offset and an event type into one analytics program event.
 */
package app.audience.monitoring

import app.analytics7.ProgramEvent
import app.player.PlaybackEvent

fun AudienceMonitoringStreamData.toMonitoringEvent(
    offset: Int,
    eventType: PlaybackEvent,
): ProgramEvent.ProgramEventData =
    ProgramEvent.ProgramEventData(
        programId,
        duration,
        name,
        programType,
        quality,
        resolution,
        volume,
        isAutoPlay,
        offset,
        eventType,
    )
