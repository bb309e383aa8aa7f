/*
 * Payload that links a program id to its program event data.
 */
package app.analytics7

import app.player.ProgramEventData

data class AudienceMonitoringNewProgramEventData(val programId: String, val programEventData: ProgramEventData) : BaseEntity()
