/*
 * Maps error, auth and logout-finish events to EventData, each starting from the screen_name map.
 * Auth events carry only screen_name, and logout-finish events add a fixed type of "single".
 */
package app.analytics3

import app.analytics.event.AuthEvent
import app.analytics.event.ErrorEvent
import app.analytics.event.AppPerformanceLogoutFinishEvent
import app.event.EventData

internal fun errorProperties(event: ErrorEvent): MutableMap<String, Any> {
  val properties = screenProperties(event)
  // error_type is optional. Without it, the event carries screen_name alone.
  event.errorTypeValue?.let { properties["error_type"] = it }

  return properties
}

internal fun errorGroupProperties(event: AuthEvent): MutableMap<String, Any> {
  // toMutableMap returns a new map, so the result holds just screen_name.
  return screenProperties(event)
    .toMutableMap()
}

internal fun singleProperties(event: AppPerformanceLogoutFinishEvent): MutableMap<String, Any> {
  val properties = screenProperties(event)
  properties["type"] = "single"

  return properties
}

internal fun errorEvent(event: ErrorEvent): EventData =
  EventData(
    name = event.eventName,
    params = errorProperties(event),
  )

internal fun errorGroupEvent(event: AuthEvent): EventData =
  EventData(
    name = event.eventName,
    params = errorGroupProperties(event),
  )

internal fun singleEvent(event: AppPerformanceLogoutFinishEvent): EventData =
  EventData(
    name = event.eventName,
    params = singleProperties(event),
  )
