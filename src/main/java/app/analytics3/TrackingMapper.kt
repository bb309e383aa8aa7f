/*
 * Holds the shared base map and the single dispatch from an analytics event to its EventData.
 * trackingEvent picks a builder by runtime type, and every builder starts from screenProperties.
 */
package app.analytics3

import app.analytics.event.AnalyticsEvent
import app.analytics.event.AudioEvent
import app.analytics.event.AudioPerformanceErrorEvent
import app.analytics.event.AudioPerformancePlayerOffEvent
import app.analytics.event.AudioPerformanceProgressEvent
import app.analytics.event.AudioPerformanceShareEvent
import app.analytics.event.AuthEvent
import app.analytics.event.ContentEvent
import app.analytics.event.ContentEvent.ViewContentEvent
import app.analytics.event.ErrorEvent
import app.analytics.event.FormErrorEvent
import app.analytics.event.FormEvent
import app.analytics.event.LoadMoreEvent
import app.analytics.event.AppPerformanceLogoutFinishEvent
import app.analytics.event.ObserveEvent
import app.analytics.event.ScreenSectionEvent
import app.analytics.event.SearchEvent
import app.analytics.event.ShareEvent
import app.analytics.event.VideoEvent
import app.analytics.event.VideoPerformanceErrorEvent
import app.analytics.event.VideoPerformancePlayerOffEvent
import app.analytics.event.VideoPerformanceProgressEvent
import app.analytics.event.VideoPerformanceShareEvent
import app.event.EventData

/**
 * Returns a new mutable map on each call, so a builder can add keys without touching other events.
 * screen_name is the one key every event carries.
 */
internal fun screenProperties(event: AnalyticsEvent): MutableMap<String, Any> =
  mutableMapOf("screen_name" to event.screen.screenName)

/**
 * Example: a ViewContentEvent is also a ContentEvent, since contentSectionEvent passes it to
 * contentProperties. Its branch must therefore stay above the ContentEvent branch, or it would
 * reach contentEvent and lose section and sub_section.
 */
internal fun trackingEvent(event: AnalyticsEvent): EventData {
  // The when is an expression with no else, so AnalyticsEvent must be a sealed hierarchy, and a
  // new subtype will not compile until it gets a branch. Branches are tried top to bottom and the
  // first match wins.
  return when (event) {
    is ErrorEvent -> errorEvent(event)
    is AppPerformanceLogoutFinishEvent -> singleEvent(event)
    is AuthEvent -> errorGroupEvent(event)
    is ScreenSectionEvent -> articleEvent(event)
    is SearchEvent -> searchEvent(event)
    is FormEvent -> namedMediaEvent(event)
    is FormErrorEvent -> errorMediaEvent(event)
    is LoadMoreEvent -> categoryEvent(event)
    is ViewContentEvent -> contentSectionEvent(event)
    is ContentEvent -> contentEvent(event)
    is ShareEvent -> methodContentEvent(event)
    is ObserveEvent -> namedItemEvent(event)
    is VideoEvent -> subtitledSummaryEvent(event)
    is VideoPerformanceProgressEvent -> subtitledRecordEvent(event)
    is VideoPerformanceShareEvent -> subtitledMethodEvent(event)
    is VideoPerformancePlayerOffEvent -> subtitledWatchEvent(event)
    is VideoPerformanceErrorEvent -> subtitledMediaEvent(event)
    is AudioEvent -> mediaSummaryEvent(event)
    is AudioPerformanceProgressEvent -> mediaRecordEvent(event)
    is AudioPerformanceShareEvent -> methodMediaEvent(event)
    is AudioPerformanceErrorEvent -> mediaEvent(event)
    is AudioPerformancePlayerOffEvent -> mediaWatchEvent(event)
  }
}
