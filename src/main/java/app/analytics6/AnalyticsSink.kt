/*
 * Contract for analytics: log an event now, or alongside a suspending block.
 */
package app.analytics6

import app.analytics.event.AnalyticsEvent

interface AnalyticsSink {
    suspend fun trackEvent(event: AnalyticsEvent, block: suspend () -> Unit)
    fun logEvent(event: AnalyticsEvent)
}
