package app.audience3

import app.audience.monitoring2.AudienceMonitoringEventSender
import app.common.koin.CommonKoin

object AudienceMonitorFactory {

    /**
     * Resolves the sender from the root Koin scope on every call, so Koin must already be started.
     * Each call returns a new monitor.
     */
    fun createAudienceMonitor(): AudienceMonitor {
        val sdkConfig: AudienceMonitoringEventSender =
            CommonKoin().koin.scopeRegistry.rootScope.get(AudienceMonitoringEventSender::class, null, null)

        return AudienceMonitorImpl(sdkConfig)
    }
}
