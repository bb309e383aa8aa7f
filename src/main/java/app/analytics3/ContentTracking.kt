/*
 * Builds EventData for content, load-more and share events by adding keys to the screen_name map
 * from screenProperties. The content and share builders pass the publication year through
 * formatYear, so it is sent as a year string rather than the raw number. contentSectionEvent
 * reuses contentProperties and then adds section keys, so a view-content event carries every
 * content key plus those.
 */
package app.analytics3

import app.analytics.event.ContentEvent
import app.analytics.event.ContentEvent.ViewContentEvent
import app.analytics.event.LoadMoreEvent
import app.analytics.event.ShareEvent
import app.dateformat.ShortDateFormatter
import app.datetime.DateValue
import app.event.EventData

internal fun contentProperties(
  event: ContentEvent
): MutableMap<String, Any> {
  val properties = screenProperties(event)
  properties["type"] = event.type.typeName
  properties["name"] = event.name
  event.mainCategory?.let { properties["main_category"] = it }
  // Length is converted with toInt() before it is stored. A null length leaves no key.
  event.length?.let { properties["length"] = it.toInt() }
  event.author?.let { properties["author"] = it }
  // The year is widened to Long and handed to formatYear as a timestamp. Only its "yyyy" part is
  // kept.
  event.publicationYear?.let {
    val formattedYear = formatYear(it.toLong())
    properties["publication_year"] = formattedYear
  }
  properties["id"] = event.id

  return properties
}

internal fun categoryProperties(event: LoadMoreEvent): MutableMap<String, Any> {
  val properties = screenProperties(event)
  event.mainCategory?.let { properties["main_category"] = it }
  event.subSection?.let { properties["sub_section"] = it }

  return properties
}

internal fun methodContentProperties(event: ShareEvent): MutableMap<String, Any> {
  val properties = screenProperties(event)
  event.method?.let { properties["method"] = it }
  properties["name"] = event.name
  event.mainCategory?.let { properties["main_category"] = it }
  event.length?.let { properties["length"] = it.toInt() }
  event.author?.let { properties["author"] = it }

  event.publicationYear?.let {
    val formattedYear = formatYear(it.toLong())
    properties["publication_year"] = formattedYear
  }
  properties["id"] = event.id
  properties["type"] = event.type.typeName

  return properties
}

internal fun contentSectionEvent(event: ViewContentEvent): EventData {
  val properties = contentProperties(event)
  properties["section"] = event.section.sectionName
  // Unlike the other builders, this one always sends sub_section: a null sub-section is sent as
  // "direct".
  properties["sub_section"] = event.subSection ?: "direct"

  return EventData(
    name = event.eventName,
    params = properties,
  )
}

internal fun contentEvent(event: ContentEvent): EventData =
  EventData(
    name = event.eventName,
    params = contentProperties(event),
  )

internal fun categoryEvent(event: LoadMoreEvent): EventData =
  EventData(
    name = event.eventName,
    params = categoryProperties(event),
  )

internal fun methodContentEvent(event: ShareEvent): EventData =
  EventData(
    name = event.eventName,
    params = methodContentProperties(event),
  )

/**
 * Formats the value with the pattern "yyyy", so the result holds only the year digits of the date
 * built from it.
 */
internal fun formatYear(timestamp: Long): String =
  ShortDateFormatter.formatWith(DateValue(timestamp), "yyyy")
