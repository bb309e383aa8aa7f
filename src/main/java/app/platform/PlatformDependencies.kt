/*
 * Bundles the analytics and audience-monitoring handlers so they can be passed around as one
 * immutable value. As a data class it gets equals, hashCode, copy and componentN.
 */
package app.platform

import app.analytics2.EventListener
import app.analytics2.GoogleAnalyticsEventHandler
import app.analytics2.GoogleAnalyticsUserPropertiesHandler
import app.analytics2.IxleraAnalyticsEventHandler
import app.analytics2.IxleraResetUuidHandler
import app.lookup.ServiceProvider
import callbacks.DualItemCallback
import callbacks.SingleItemCallback
import platformanalytics.PlatformAnalyticsOAuthLoginUseCase

data class PlatformDependencies(
    val googleAnalyticsEventHandler: GoogleAnalyticsEventHandler,
    val googleAnalyticsUserPropertiesHandler: GoogleAnalyticsUserPropertiesHandler,
    val ixleraAnalyticsEventHandler: IxleraAnalyticsEventHandler,
    val ixleraCmpAgreementsHandler: EventListener,
    val ixleraResetUuidHandler: IxleraResetUuidHandler,
    val platformAnalyticsOAuthLoginUseCase: PlatformAnalyticsOAuthLoginUseCase,
    val cmpAgreementsDecoder: ServiceProvider,
    val audienceMonitoringSceneEventHandler: SingleItemCallback,
    val audienceMonitoringStreamEventHandler: DualItemCallback?,
)
