package analytics2

import app.analytics7.AudienceMonitoringNewProgramEventData
import app.analytics7.AudienceMonitoringProgramEventData
import app.analytics7.ProgramEvent
import app.player.ProgramEventData

/**
 * Copies the program fields into ProgramEventData; only programId sits outside it for a new
 * program.
 */
fun ProgramEvent.NewProgramEvent.toScreenEvent() = AudienceMonitoringNewProgramEventData(
    programId = programId,
    programEventData = ProgramEventData(
        duration = duration,
        name = name,
        programType = programType,
        quality = quality,
        resolution = resolution,
        volume = volume
    )
)

/**
 * Uses the same ProgramEventData fields as toScreenEvent, plus programId, offset, event type and
 * autoplay flag at the top level.
 */
fun ProgramEvent.ProgramEventData.toActionEvent() = AudienceMonitoringProgramEventData(
    programId = programId,
    offset = offset,
    eventType = eventType,
    programEventData = ProgramEventData(
        duration = duration,
        name = name,
        programType = programType,
        quality = quality,
        resolution = resolution,
        volume = volume
    ),
    isAutoPlay = isAutoPlay
)
