package app.analytics3

import app.analytics.event.ObserveEvent
import app.event.EventData

/**
 * Name and type are always sent; author is added only when present.
 */
internal fun namedItemProperties(event: ObserveEvent): MutableMap<String, Any> {
  val properties = screenProperties(event)
  properties["name"] = event.name
  properties["type"] = event.type
  event.author?.let { properties["author"] = it }

  return properties
}

internal fun namedItemEvent(event: ObserveEvent): EventData =
  EventData(
    eventName = event.eventName,
    eventProps = namedItemProperties(event),
  )
