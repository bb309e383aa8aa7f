/*
 * Records a search on a screen under the event name search.
 */
package app.analytics.event

import app.model.ScreenType

internal data class SearchEvent(
    override val screen: ScreenType,
    val searchTerm: String
) : AnalyticsEvent(screen, "search")
