/*
 * Forwards each monitoring event unchanged to the router's handleEvent, so callers depend only on
 * this sender.
 */
package app.audience.monitoring2

import app.analytics7.AudienceMonitoringEventBase
import app.audience.AudienceMonitoringEventRouter

class AudienceMonitoringEventSender(private val audienceMonitoringEventDispatcher: AudienceMonitoringEventRouter) {

    fun send(audienceMonitoringEvent: AudienceMonitoringEventBase) {
        audienceMonitoringEventDispatcher.handleEvent(audienceMonitoringEvent)
    }
}
