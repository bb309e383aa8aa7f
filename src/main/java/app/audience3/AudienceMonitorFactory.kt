/*
 * Builds an AudienceMonitor around the event sender registered in the Koin root scope. The sender
 * is looked up again on every call, and a missing definition makes this call fail.
 */
package app.audience3

import app.audience.monitoring2.AudienceMonitoringEventSender
import app.common.koin.CommonKoin
import org.koin.core.annotation.KoinInternalApi

object AudienceMonitorFactory {

    @OptIn(KoinInternalApi::class)
    fun createAudienceMonitor(): AudienceMonitor {
        val sdkConfig: AudienceMonitoringEventSender =
            CommonKoin().getKoin().scopeRegistry.rootScope.get(AudienceMonitoringEventSender::class, null, null)

        return AudienceMonitorImpl(sdkConfig)
    }
}
