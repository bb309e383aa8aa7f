package app.analytics2

import app.event.EventData

/**
 * Sends an analytics event to Google Analytics.
 */
interface GoogleAnalyticsEventHandler {
    /**
     * The call returns nothing, so callers get no delivery result.
     */
    fun track(eventData: EventData)
}
