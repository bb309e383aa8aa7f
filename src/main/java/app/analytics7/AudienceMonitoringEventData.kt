/*
 * Payload that pairs an event type with its string key-value parameters.
 */
package app.analytics7

data class AudienceMonitoringEventData(val eventType: AudienceEventType, val params: Map<String, String>) : BaseEntity()
