/*
 * Describes a request to load more content on a screen, optionally narrowed by a sub-section and a
 * main category, either of which may be null.
 */
package app.analytics.event

import app.model.ScreenType

internal sealed class LoadMoreEvent(
    screen: ScreenType,
    open val subSection: String?,
    open val mainCategory: String?,
    eventName: String,
) : AnalyticsEvent(screen, eventName) {

    data class LoadMoreContentEvent(
        override val screen: ScreenType,
        override val subSection: String?,
        override val mainCategory: String?
    ) : LoadMoreEvent(screen, subSection, mainCategory, "load_more_content")
}
