/*
 * Defines the app's analytics events as data classes under one sealed hierarchy, so a when over
 * AnalyticsEvent can be exhaustive. Each event records the Screen it came from and an
 * AudienceEventType. By default the two onClick events are ACTION, NavigationEvent is FULL_VIEW
 * and the rest are PARTIAL_VIEW.
 */
package app.analytics7

import screen.Screen

sealed class AnalyticsEvent : AudienceMonitoringEventBase() {

    data class SearchEvent(
        val screen: Screen,
        val eventType: AudienceEventType = AudienceEventType.PARTIAL_VIEW,
        val searchTerm: String = ""
    ) : AnalyticsEvent()

    data class AddToFavouritesEvent(
        val screen: Screen,
        val method: String = "onClick",
        val button: String = "favourites_button",
        val eventType: AudienceEventType = AudienceEventType.ACTION
    ) : AnalyticsEvent()

    data class ViewDetailsEvent(
        val screen: Screen,
        val name: String,
        val type: String,
        val category: String,
        val section: String,
        val eventType: AudienceEventType = AudienceEventType.PARTIAL_VIEW
    ) : AnalyticsEvent()

    data class NavigationEvent(
        val screen: Screen,
        val type: String? = null,
        val eventType: AudienceEventType = AudienceEventType.FULL_VIEW
    ) : AnalyticsEvent()

    /**
     * This is the only event with a default screen, Screen.INFO, so it can be built with no
     * arguments.
     */
    data class AccountInfoEvent(
        val screen: Screen = Screen.INFO,
        val eventType: AudienceEventType = AudienceEventType.PARTIAL_VIEW,
        val type: FooterLink? = null
    ) : AnalyticsEvent()

    /**
     * isDarkTheme has no default, so every caller must pass it explicitly.
     */
    data class ChangeLightDarkModeEvent(
        val screen: Screen,
        val method: String = "onClick",
        val button: String = "theme_button",
        val eventType: AudienceEventType = AudienceEventType.ACTION,
        val isDarkTheme: Boolean
    ) : AnalyticsEvent()

    data class FeedFilterEvent(
        val screen: Screen,
        val screenFilter: String,
        val type: String,
        val section: String,
        val eventType: AudienceEventType = AudienceEventType.PARTIAL_VIEW
    ) : AnalyticsEvent()
}
