/*
 * Every analytics event pairs a screen with a fixed event name.
 */
package app.analytics.event

import app.model.ScreenType

sealed class AnalyticsEvent(open val screen: ScreenType, val eventName: String)
