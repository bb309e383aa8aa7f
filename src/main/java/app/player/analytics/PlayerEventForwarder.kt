/*
 * Forwards audience-monitoring data to the Gemius stream Player that is passed in. A first-item
 * callback registers a program by id with its descriptive data. A second-item callback reports a
 * playback event at an offset for a program id. Both copy fields out of the nested
 * programEventData into new SDK data objects, and the class keeps no state of its own.
 */
package app.player.analytics

import app.analytics7.AudienceMonitoringNewProgramEventData
import app.analytics7.AudienceMonitoringProgramEventData
import callbacks.DualItemCallback
import com.gemius.sdk.stream.EventProgramData
import com.gemius.sdk.stream.Player
import com.gemius.sdk.stream.ProgramData

internal class PlayerEventForwarder(
    private val player: Player,
) : DualItemCallback {

    override fun onFirstItem(programEventData: AudienceMonitoringNewProgramEventData) {
        player.newProgram(
            programEventData.programId,
            ProgramData().apply {
                name = programEventData.programEventData.name
                duration = programEventData.programEventData.duration
                // The app's media type is converted with toProgramType so the SDK receives its own
                // audio or video type.
                programType = programEventData.programEventData.programType.toProgramType()
                volume = programEventData.programEventData.volume
                resolution = programEventData.programEventData.resolution
                quality = programEventData.programEventData.quality
            },
        )
    }

    override fun onSecondItem(programEventData: AudienceMonitoringProgramEventData) {
        player.programEvent(
            programEventData.programId,
            programEventData.offset,
            programEventData.eventType.toEventType(),
            EventProgramData().apply {
                // Here the duration goes to programDuration, not duration. autoPlay is read from
                // the outer event object rather than the nested data.
                programDuration = programEventData.programEventData.duration
                quality = programEventData.programEventData.quality
                resolution = programEventData.programEventData.resolution
                autoPlay = programEventData.isAutoPlay
                volume = programEventData.programEventData.volume
            },
        )
    }
}
