package analytics2

import app.analytics7.AudienceMonitoringNewProgramEventData
import app.analytics7.AudienceMonitoringProgramEventData
import app.analytics7.ProgramEvent
import app.player.ProgramEventData

/**
 * Copies the program fields into ProgramEventData; only duration sits outside it for a new
 * program.
 */
fun ProgramEvent.NewProgramEvent.toScreenEvent() = AudienceMonitoringNewProgramEventData(
    duration = duration,
    programEventData = ProgramEventData(
        programId = programId,
        name = name,
        programType = programType,
        quality = quality,
        resolution = resolution,
        volume = volume
    )
)

/**
 * Uses the same ProgramEventData fields as toScreenEvent, plus offset, event type and autoplay
 * flag at the top level.
 */
fun ProgramEvent.ProgramActionEvent.toActionEvent() = AudienceMonitoringProgramEventData(
    duration = duration,
    offset = offset,
    eventType = eventType,
    programEventData = ProgramEventData(
        programId = programId,
        name = name,
        programType = programType,
        quality = quality,
        resolution = resolution,
        volume = volume
    ),
    isAutoPlay = isAutoPlay
)
