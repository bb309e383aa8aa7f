/*
 * Contract for publishing audience monitoring events to a single receiver.
 */
package app.audience3

import app.analytics7.AudienceMonitoringEventBase

interface AudienceMonitor {
    fun publish(audienceMonitoringEvent: AudienceMonitoringEventBase)
}
