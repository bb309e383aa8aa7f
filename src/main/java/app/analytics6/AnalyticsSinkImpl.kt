/*
 * Adapts AnalyticsService to AnalyticsSink: trackEvent forwards to logOnSuccess and logEvent to
 * logEvent, adding no logic of its own.
 */
package app.analytics6

import app.analytics.event.AnalyticsEvent
import app.analytics5.AnalyticsService

class AnalyticsSinkImpl(val analyticsService: AnalyticsService) : AnalyticsSink {
    override suspend fun trackEvent(event: AnalyticsEvent, block: suspend () -> Unit) {
        analyticsService.logOnSuccess(event, block)
    }

    override fun logEvent(event: AnalyticsEvent) {
        analyticsService.logEvent(event)
    }
}
