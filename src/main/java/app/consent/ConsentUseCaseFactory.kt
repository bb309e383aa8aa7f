/*
 * Wires a ConsentUseCase by hand. Shared services come from the Koin root scope, while the CMP API
 * service, URL builder, CmpService, parser, resolver and reset helper are built new on every call.
 * The platform from PlatformProvider feeds both the API service and the URL builder, and
 * CmpService combines the two.
 */
package app.consent

import api.ApiClientService
import app.analytics5.AnalyticsResetService
import app.cmp.AnalyticsConsentHandler
import app.cmp.CmpService
import app.cmp.ConsentStateResolver
import app.cmp.ConsentUrlBuilder
import app.cmp.TcsParser
import app.common.koin.CommonKoin
import consent2.ConsentStorage
import app.lookup.ServiceProvider
import app.privacy.vendor.VendorListVersionStorage
import consent.CmpApiService
import uuid.ShouldResetUuidHelper
import app.auth3.PlatformProvider
import org.koin.core.annotation.KoinInternalApi

object ConsentUseCaseFactory {

    @OptIn(KoinInternalApi::class)
    fun createConsentUseCase(): ConsentUseCase {
        val platformProvider = PlatformProvider
        // The ServiceProvider and ConsentStorage fetched here go to the parser and to the use case
        // as its consent storage. The reset helper below looks both up again separately.
        val serviceProvider: ServiceProvider =
            CommonKoin().getKoin().scopeRegistry.rootScope.get(ServiceProvider::class, null, null)
        val consentStorage: ConsentStorage =
            CommonKoin().getKoin().scopeRegistry.rootScope.get(ConsentStorage::class, null, null)

        // The plain client: the consent API needs no access token.
        val apiClientProvider: ApiClientService =
            CommonKoin().getKoin().scopeRegistry.rootScope.get(ApiClientService::class, null, null)
        val cmpApiService = CmpApiService(apiClientProvider, platformProvider.platform)

        val urlBuilder = ConsentUrlBuilder(
            platformType = platformProvider.platform
        )
        val cmpService = CmpService(cmpApiService, urlBuilder)

        return CmpUseCaseImpl(
            cmpService = cmpService,
            tcsDataExtractor = TcsParser(serviceProvider),
            tcStringStorage = consentStorage,
            vendorListVersionStorage = CommonKoin().getKoin().scopeRegistry.rootScope.get(
                VendorListVersionStorage::class, null, null),
            getConsentUrlDecisionDispatcher = ConsentStateResolver(),
            cmpAgreementsHandlingService = CommonKoin().getKoin().scopeRegistry.rootScope.get(
                AnalyticsConsentHandler::class, null, null),
            resetUuidService = CommonKoin().getKoin().scopeRegistry.rootScope.get(
                AnalyticsResetService::class, null, null),
            shouldResetUuidHelper = ShouldResetUuidHelper(
                CommonKoin().getKoin().scopeRegistry.rootScope.get(ServiceProvider::class, null, null),
                CommonKoin().getKoin().scopeRegistry.rootScope.get(ConsentStorage::class, null, null)
            )
        )
    }
}
