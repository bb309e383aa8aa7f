/*
 * Maps the video event family to EventData, in parallel with the audio builders. Each builder is
 * seeded with screen_name by screenProperties and adds subtitles when present. Summary and
 * progress events share one key set. The error builder adds an optional error_type, the player-off
 * builder adds watching_time and sends no id, and the share builder adds method. publication_year
 * is sent as a raw Long.
 */
package app.analytics3

import app.analytics.event.VideoEvent
import app.analytics.event.VideoPerformanceErrorEvent
import app.analytics.event.VideoPerformancePlayerOffEvent
import app.analytics.event.VideoPerformanceProgressEvent
import app.analytics.event.VideoPerformanceShareEvent
import app.event.EventData

internal fun subtitledMediaProperties(event: VideoPerformanceErrorEvent): MutableMap<String, Any> {
  val properties = screenProperties(event)
  // Unlike the other video builders, this one treats name as optional, so an error event can
  // arrive with no name key at all.
  event.name?.let { properties["name"] = it }
  event.mainCategory?.let { properties["main_category"] = it }
  event.length?.let { properties["length"] = it.toInt() }
  event.author?.let { properties["author"] = it }
  event.publicationYear?.let { properties["publication_year"] = it.toLong() }
  // subtitles is stored as the event supplies it, with no conversion.
  event.subtitles?.let { properties["subtitles"] = it }

  event.id?.let { properties["id"] = it.toInt() }
  // error_type comes from the event and is omitted when null, unlike the audio error builder,
  // which always sends a constant.
  event.errorType?.let { properties["error_type"] = it }

  return properties
}

/**
 * Emits the same keys as subtitledRecordProperties, so summary and progress events differ only by
 * event name.
 */
internal fun subtitledSummaryProperties(event: VideoEvent): MutableMap<String, Any> {
  val properties = screenProperties(event)
  properties["name"] = event.name
  event.mainCategory?.let { properties["main_category"] = it }
  event.length?.let { properties["length"] = it.toInt() }
  event.author?.let { properties["author"] = it }
  event.publicationYear?.let { properties["publication_year"] = it.toLong() }
  event.subtitles?.let { properties["subtitles"] = it }

  event.id?.let { properties["id"] = it.toInt() }

  return properties
}

internal fun subtitledWatchProperties(event: VideoPerformancePlayerOffEvent): MutableMap<String, Any> {
  val properties = screenProperties(event)
  properties["name"] = event.name
  event.mainCategory?.let { properties["main_category"] = it }
  event.length?.let { properties["length"] = it.toInt() }
  event.author?.let { properties["author"] = it }
  event.publicationYear?.let { properties["publication_year"] = it.toLong() }
  event.subtitles?.let { properties["subtitles"] = it }

  // watching_time is converted with toInt(), and no id key is written for player-off events.
  event.watchingTime?.let { properties["watching_time"] = it.toInt() }

  return properties
}

internal fun subtitledRecordProperties(event: VideoPerformanceProgressEvent): MutableMap<String, Any> {
  val properties = screenProperties(event)
  properties["name"] = event.name
  event.mainCategory?.let { properties["main_category"] = it }
  event.length?.let { properties["length"] = it.toInt() }
  event.author?.let { properties["author"] = it }
  event.publicationYear?.let { properties["publication_year"] = it.toLong() }
  event.subtitles?.let { properties["subtitles"] = it }

  event.id?.let { properties["id"] = it.toInt() }

  return properties
}

internal fun subtitledMethodProperties(event: VideoPerformanceShareEvent): MutableMap<String, Any> {
  val properties = screenProperties(event)
  properties["name"] = event.name
  event.mainCategory?.let { properties["main_category"] = it }
  event.length?.let { properties["length"] = it.toInt() }
  event.author?.let { properties["author"] = it }
  event.publicationYear?.let { properties["publication_year"] = it.toLong() }
  event.subtitles?.let { properties["subtitles"] = it }
  event.id?.let { properties["id"] = it.toInt() }

  // method comes last and is optional, so a share with no method still carries the shared content
  // keys.
  event.method?.let { properties["method"] = it }

  return properties
}

/**
 * Each wrapper pairs the event's eventName with its builder's map and adds nothing else.
 */
internal fun subtitledMediaEvent(event: VideoPerformanceErrorEvent): EventData =
  EventData(
    name = event.eventName,
    params = subtitledMediaProperties(event),
  )

internal fun subtitledSummaryEvent(event: VideoEvent): EventData =
  EventData(
    name = event.eventName,
    params = subtitledSummaryProperties(event),
  )

internal fun subtitledWatchEvent(event: VideoPerformancePlayerOffEvent): EventData =
  EventData(
    name = event.eventName,
    params = subtitledWatchProperties(event),
  )

internal fun subtitledRecordEvent(event: VideoPerformanceProgressEvent): EventData =
  EventData(
    name = event.eventName,
    params = subtitledRecordProperties(event),
  )

internal fun subtitledMethodEvent(event: VideoPerformanceShareEvent): EventData =
  EventData(
    name = event.eventName,
    params = subtitledMethodProperties(event),
  )
