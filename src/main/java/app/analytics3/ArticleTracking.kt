/*
 * Turns screen-section and search events into EventData records. Each builder starts from the
 * shared screen_name map and adds its own keys, and each wrapper pairs that map with the event's
 * eventName.
 */
package app.analytics3

import app.analytics.event.ScreenSectionEvent
import app.analytics.event.SearchEvent
import app.event.EventData

internal fun articleProperties(
  event: ScreenSectionEvent,
): MutableMap<String, Any> {
  val properties = screenProperties(event)
  properties["section"] = event.sectionValue.sectionName
  // Optional values go in only when they are non-null. A missing sub-section drops the key instead
  // of sending null.
  event.subSectionValue?.let { subSection ->
    properties["sub_section"] = subSection
  }

  event.mainCategoryValue?.let { mainCategory ->
    properties["main_category"] = mainCategory
  }

  return properties
}

internal fun searchProperties(event: SearchEvent): MutableMap<String, Any> {
  val properties = screenProperties(event)
  properties["search_term"] = event.searchTerm

  return properties
}

internal fun articleEvent(event: ScreenSectionEvent): EventData =
  EventData(
    name = event.eventName,
    params = articleProperties(event),
  )

internal fun searchEvent(event: SearchEvent): EventData = EventData(
  name = event.eventName,
  params = searchProperties(event),
)
