/*
 * Builds an analytics sink by fetching the AnalyticsService from the Koin container and wrapping
 * it in AnalyticsSinkImpl.
 */
package app.analytics6

import app.analytics5.AnalyticsService
import app.common.koin.CommonKoin

object AnalyticsSinkFactory {
    fun create(): AnalyticsSink {
        // Resolve the service from Koin
        val scope = CommonKoin().getKoin()
        val service = scope.get<AnalyticsService>()
        return AnalyticsSinkImpl(service)
    }
}
