package app.analytics2

import app.event.EventData

/**
 * Sends an analytics event to the marketing SDK's tracker.
 */
interface IxleraAnalyticsEventHandler {
    /**
     * The call returns nothing, so callers get no delivery result.
     */
    fun onEvent(eventData: EventData)
}
