package app.analytics

import app.analytics2.GoogleAnalyticsEventHandler
import app.analytics2.IxleraAnalyticsEventHandler
import app.event.EventData

/**
 * Handles events in [GoogleAnalyticsEventHandler] and, when present, in [IxleraAnalyticsEventHandler].
 */
class AnalyticsEventSender(
    private val googleAnalyticsEventHandler: GoogleAnalyticsEventHandler,
    private val ixleraEventHandler: IxleraAnalyticsEventHandler?
) {
    /**
     * The Google Analytics handler always receives the event first; the marketing SDK's handler is
     * optional and skipped when null.
     */
    fun sendEvent(eventData: EventData) {
        googleAnalyticsEventHandler.track(eventData)
        ixleraEventHandler?.onEvent(eventData)
    }
}
