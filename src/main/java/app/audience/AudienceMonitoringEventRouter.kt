/*
 * Converts each audience monitoring event with toEvent and dispatches it by concrete type. Scene
 * data goes to the single-item callback, program data to the dual-item callback's second slot, and
 * new-program data to its first slot. Either callback may be null: a missing one is logged on
 * every event, and events meant for it are then dropped.
 */
package app.audience

import analytics2.toEvent
import app.analytics7.AudienceMonitoringEventBase
import app.analytics7.AudienceMonitoringEventData
import app.analytics7.AudienceMonitoringNewProgramEventData
import app.analytics7.AudienceMonitoringProgramEventData
import app.logging.Logger
import callbacks.DualItemCallback
import callbacks.SingleItemCallback

class AudienceMonitoringEventRouter(
    private val sceneEventHandler: SingleItemCallback?,
    private val streamEventHandler: DualItemCallback?
) {

    fun handleEvent(audienceMonitoringEvent: AudienceMonitoringEventBase) {
        if (sceneEventHandler == null) {
            Logger.v("AudienceMonitoringSceneEventHandler is null")
        }
        if (streamEventHandler == null) {
            Logger.v("AudienceMonitoringStreamEventHandler is null")
        }
        // Used as a statement, so a converted type outside these three cases is ignored.
        when (val data = audienceMonitoringEvent.toEvent()) {
            is AudienceMonitoringEventData -> sceneEventHandler?.onItem(data)
            is AudienceMonitoringProgramEventData -> streamEventHandler?.onSecondItem(data)
            is AudienceMonitoringNewProgramEventData -> streamEventHandler?.onFirstItem(data)
        }
    }
}
