/*
 * Maps each app AudienceEventType to its Gemius BaseEvent.EventType; the when has no else branch,
 * so adding an enum constant breaks compilation until it is mapped here.
 */
package app.audience2

import app.analytics7.AudienceEventType
import com.gemius.sdk.audience.BaseEvent

fun AudienceEventType.toGemiusEventType(): BaseEvent.EventType = when (this) {
    AudienceEventType.FULL_VIEW -> BaseEvent.EventType.FULL_PAGEVIEW
    AudienceEventType.PARTIAL_VIEW -> BaseEvent.EventType.PARTIAL_PAGEVIEW
    AudienceEventType.ACTION -> BaseEvent.EventType.ACTION
    AudienceEventType.SONAR -> BaseEvent.EventType.SONAR
    AudienceEventType.STREAM -> BaseEvent.EventType.STREAM
    AudienceEventType.DATA -> BaseEvent.EventType.DATA
}
