/*
 * Maps observe events to EventData whose params hold screen_name, plus name, type and author when
 * they are present.
 */
package app.analytics3

import app.analytics.event.ObserveEvent
import app.event.EventData

internal fun namedItemProperties(event: ObserveEvent): MutableMap<String, Any> {
  val properties = screenProperties(event)
  // All three keys are optional, so an event may carry screen_name alone.
  event.nameValue?.let { properties["name"] = it }
  event.typeValue?.let { properties["type"] = it }
  event.authorValue?.let { properties["author"] = it }

  return properties
}

internal fun namedItemEvent(event: ObserveEvent): EventData =
  EventData(
    name = event.eventName,
    params = namedItemProperties(event),
  )
