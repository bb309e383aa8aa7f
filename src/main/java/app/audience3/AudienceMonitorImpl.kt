/*
 * Forwards each published event unchanged to the injected event sender, adding no filtering,
 * batching or error handling of its own.
 */
package app.audience3

import app.analytics7.AudienceMonitoringEventBase
import app.audience.monitoring2.AudienceMonitoringEventSender

class AudienceMonitorImpl(
    private val audienceMonitoringService: AudienceMonitoringEventSender
) : AudienceMonitor {

    override fun publish(audienceMonitoringEvent: AudienceMonitoringEventBase) {
        audienceMonitoringService.send(audienceMonitoringEvent)
    }
}
