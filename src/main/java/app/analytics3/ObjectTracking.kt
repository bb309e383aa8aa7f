/*
 * Maps form and form-error events to EventData. Both take name from the form's formName on top of
 * screen_name, and form-error events also send error_type.
 */
package app.analytics3

import app.analytics.event.FormErrorEvent
import app.analytics.event.FormEvent
import app.event.EventData

internal fun errorMediaProperties(event: FormErrorEvent): MutableMap<String, Any> {
  val properties = screenProperties(event)
  properties["name"] = event.name.formName
  // error_type is set unconditionally here, unlike the optional error_type in the other error
  // builders.
  properties["error_type"] = event.errorType
  return properties
}

internal fun namedMediaProperties(event: FormEvent): MutableMap<String, Any> {
  val properties = screenProperties(event)
  properties["name"] = event.name.formName

  return properties
}

internal fun errorMediaEvent(event: FormErrorEvent): EventData =
  EventData(
    name = event.eventName,
    params = errorMediaProperties(event),
  )

internal fun namedMediaEvent(event: FormEvent): EventData =
  EventData(
    name = event.eventName,
    params = namedMediaProperties(event),
  )
