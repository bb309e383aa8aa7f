package app.analytics

import app.analytics2.GoogleAnalyticsEventHandler
import app.analytics2.SessionListener
import app.event.EventData

/**
 * Handles events in [GoogleAnalyticsEventHandler] and, when present, in [SessionListener].
 */
class AnalyticsEventSender(
    private val googleAnalyticsEventHandler: GoogleAnalyticsEventHandler,
    private val listener: SessionListener?
) {
    /**
     * The Google Analytics handler always receives the event first; the session listener is
     * optional and skipped when null.
     */
    fun sendEvent(eventData: EventData) {
        googleAnalyticsEventHandler.track(eventData)
        listener?.onSession(eventData)
    }
}
