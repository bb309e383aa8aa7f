/*
 * Converts each app analytics event into an AudienceMonitoringEventData that copies the source
 * event's eventType and builds a params map per subtype, with SCREEN_HIT always taken from the
 * screen name. The public toEvent extension picks a private builder by subtype. The helpers
 * screenValue and themeValue compose the SCREEN_HIT text where one builder needs more than the
 * bare name.
 */
package analytics2

import app.analytics7.AnalyticsEvent
import app.analytics7.AnalyticsEvent.AccountInfoEvent
import app.analytics7.AnalyticsEvent.AddToFavouritesEvent
import app.analytics7.AnalyticsEvent.ChangeLightDarkModeEvent
import app.analytics7.AnalyticsEvent.FeedFilterEvent
import app.analytics7.AnalyticsEvent.NavigationEvent
import app.analytics7.AnalyticsEvent.SearchEvent
import app.analytics7.AnalyticsEvent.ViewDetailsEvent
import app.analytics7.AudienceMonitoringEventData

/**
 * With no type, the result is the bare screen name; otherwise the type name is appended after one
 * space, so screen name S with type name T gives "S T".
 */
private fun screenValue(event: AccountInfoEvent): String {
    return when {
        event.type == null -> event.screen.screenName
        else -> "${event.screen.screenName} ${event.type.getTypeName()}"
    }
}

/**
 * Gives "theme=dark" when isDarkTheme is true and "theme=light" otherwise.
 */
private fun themeValue(event: ChangeLightDarkModeEvent): String =
    "theme=".plus(if (event.isDarkTheme) "dark" else "light")


private fun screenViewEvent(event: AccountInfoEvent) = AudienceMonitoringEventData(
    eventType = event.eventType,
    params = mapOf("SCREEN_HIT" to screenValue(event))
)

private fun clickEvent(event: AddToFavouritesEvent) = AudienceMonitoringEventData(
    eventType = event.eventType,
    params = mapOf(
        "SCREEN_HIT" to event.screen.screenName,
        "method" to event.method,
        "button" to event.button
    )
)

/**
 * SCREEN_HIT joins the screen name and theme text with "|", so screen S in dark mode gives
 * "S|theme=dark".
 */
private fun themedClickEvent(event: ChangeLightDarkModeEvent) = AudienceMonitoringEventData(
    eventType = event.eventType,
    params = mapOf(
        "SCREEN_HIT" to event.screen.screenName + "|" + themeValue(event),
        "method" to event.method,
        "button" to event.button
    )
)

/**
 * SCREEN_HIT becomes screen name, "/", then screenFilter, e.g. "S/F".
 */
private fun sectionEvent(event: FeedFilterEvent) = AudienceMonitoringEventData(
    eventType = event.eventType,
    params = mapOf(
        "SCREEN_HIT" to event.screen.screenName.plus("/").plus(event.screenFilter),
        "TYPE" to event.type,
        "SECTION" to event.section
    )
)

/**
 * A mutable map is needed so TYPE can be added only when type is non-null; otherwise the params
 * hold SCREEN_HIT alone.
 */
private fun optionalTypeEvent(event: NavigationEvent) = AudienceMonitoringEventData(
    eventType = event.eventType,
    params = mutableMapOf("SCREEN_HIT" to event.screen.screenName).apply {
        event.type?.let {
            put("TYPE", it)
        }
    }
)

private fun searchEvent(event: SearchEvent) = AudienceMonitoringEventData(
    eventType = event.eventType,
    params = mapOf(
        "SCREEN_HIT" to event.screen.screenName,
        "search_term" to event.searchTerm
    )
)

private fun itemEvent(event: ViewDetailsEvent) = AudienceMonitoringEventData(
    eventType = event.eventType,
    params = mapOf(
        "SCREEN_HIT" to event.screen.screenName,
        "TYPE" to event.type,
        "SECTION" to event.section,
        "NAME" to event.name,
        "CATEGORY" to event.category
    )
)

/**
 * This when has no else branch, so it must cover every AnalyticsEvent subtype to compile, and a
 * new subtype needs a branch here.
 */
fun AnalyticsEvent.toEvent(): AudienceMonitoringEventData =
    when (val event = this) {
        is AccountInfoEvent -> screenViewEvent(event)
        is ViewDetailsEvent -> itemEvent(event)
        is SearchEvent -> searchEvent(event)
        is NavigationEvent -> optionalTypeEvent(event)
        is FeedFilterEvent -> sectionEvent(event)
        is ChangeLightDarkModeEvent -> themedClickEvent(event)
        is AddToFavouritesEvent -> clickEvent(event)
    }
