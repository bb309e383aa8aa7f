/*
 * Maps the audio event family to EventData, with one property builder per event type, each seeded
 * with screen_name by screenProperties. The builders share name, main_category, length, author and
 * publication_year, and differ only in their extras. The error builder adds a constant error_type.
 * The player-off builder adds watching_time but sends no type or id. The share builder adds method
 * but sends no type. Unlike the content builders, these send publication_year as a raw Long rather
 * than a formatted year.
 */
package app.analytics3

import app.analytics.event.AudioEvent
import app.analytics.event.AudioPerformanceErrorEvent
import app.analytics.event.AudioPerformancePlayerOffEvent
import app.analytics.event.AudioPerformanceProgressEvent
import app.analytics.event.AudioPerformanceShareEvent
import app.event.EventData

internal fun mediaProperties(event: AudioPerformanceErrorEvent): MutableMap<String, Any> {
  val properties = screenProperties(event)
  // name is always set. Every other field is added only when it is non-null, because the map holds
  // only non-null values.
  properties["name"] = event.nameValue
  event.typeValue?.let { properties["type"] = it }
  event.mainCategoryValue?.let { properties["main_category"] = it }
  // length and id are converted with toInt() before they are stored, and each is left out when
  // null.
  event.lengthValue?.let { properties["length"] = it.toInt() }
  event.authorValue?.let { properties["author"] = it }
  event.publicationYearValue?.let { properties["publication_year"] = it.toLong() }
  event.recordIdValue?.let { properties["id"] = it.toInt() }
  // The event carries no error type, so a fixed value is sent
  properties["error_type"] = "error_type"

  return properties
}

/**
 * Produces the same keys as mediaRecordProperties, so the two events are told apart only by their
 * event names.
 */
internal fun mediaSummaryProperties(event: AudioEvent): MutableMap<String, Any> {
  val properties = screenProperties(event)
  properties["name"] = event.name
  event.type?.let { properties["type"] = it }
  event.mainCategory?.let { properties["main_category"] = it }
  event.length?.let { properties["length"] = it.toInt() }
  event.author?.let { properties["author"] = it }
  event.publicationYear?.let { properties["publication_year"] = it.toLong() }
  event.id?.let { properties["id"] = it.toInt() }

  return properties
}

internal fun mediaWatchProperties(event: AudioPerformancePlayerOffEvent): MutableMap<String, Any> {
  val properties = screenProperties(event)
  properties["name"] = event.name
  event.mainCategory?.let { properties["main_category"] = it }
  event.length?.let { properties["length"] = it.toInt() }
  event.author?.let { properties["author"] = it }
  event.publicationYear?.let { properties["publication_year"] = it.toLong() }
  event.watchingTime?.let { properties["watching_time"] = it.toInt() }

  return properties
}

internal fun mediaRecordProperties(event: AudioPerformanceProgressEvent): MutableMap<String, Any> {
  val properties = screenProperties(event)
  properties["name"] = event.name
  event.type?.let { properties["type"] = it }
  event.mainCategory?.let { properties["main_category"] = it }
  event.length?.let { properties["length"] = it.toInt() }
  event.author?.let { properties["author"] = it }
  event.publicationYear?.let { properties["publication_year"] = it.toLong() }
  event.id?.let { properties["id"] = it.toInt() }

  return properties
}

/**
 * Like the player-off builder, this one sends no type key. method comes last and is optional.
 */
internal fun methodMediaProperties(event: AudioPerformanceShareEvent): MutableMap<String, Any> {
  val properties = screenProperties(event)
  properties["name"] = event.name
  event.mainCategory?.let { properties["main_category"] = it }
  event.length?.let { properties["length"] = it.toInt() }
  event.author?.let { properties["author"] = it }
  event.publicationYear?.let { properties["publication_year"] = it.toLong() }

  event.id?.let { properties["id"] = it.toInt() }

  event.method?.let { properties["method"] = it }

  return properties
}

/**
 * Each wrapper below pairs the event's own eventName with the map from its matching builder and
 * adds nothing else.
 */
internal fun mediaEvent(event: AudioPerformanceErrorEvent): EventData =
  EventData(
    name = event.eventName,
    params = mediaProperties(event),
  )

internal fun mediaSummaryEvent(event: AudioEvent): EventData =
  EventData(
    name = event.eventName,
    params = mediaSummaryProperties(event),
  )

internal fun mediaWatchEvent(event: AudioPerformancePlayerOffEvent): EventData =
  EventData(
    name = event.eventName,
    params = mediaWatchProperties(event),
  )

internal fun mediaRecordEvent(event: AudioPerformanceProgressEvent): EventData =
  EventData(
    name = event.eventName,
    params = mediaRecordProperties(event),
  )

internal fun methodMediaEvent(event: AudioPerformanceShareEvent): EventData =
  EventData(
    name = event.eventName,
    params = methodMediaProperties(event),
  )
