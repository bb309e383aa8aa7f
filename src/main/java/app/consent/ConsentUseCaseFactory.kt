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
import apiclient.ApiClientProvider
import uuid.ShouldResetUuidHelper
import platform.PlatformProvider

object ConsentUseCaseFactory {

    /**
     * Builds a new use case on each call. Koin must be started, since every dependency except the
     * locally built services comes from the root scope.
     */
    fun createConsentUseCase(): CmpUseCase {
        val platformProvider = PlatformProvider.instance
        val serviceProvider: ServiceProvider =
            CommonKoin().koin.scopeRegistry.rootScope.get(ServiceProvider::class, null, null)
        val consentStorage: ConsentStorage =
            CommonKoin().koin.scopeRegistry.rootScope.get(ConsentStorage::class, null, null)

        // Looked up under ApiClientProvider but held as ApiClientService, so the registered
        // instance must be of that type.
        val apiClientProvider: ApiClientService =
            CommonKoin().koin.scopeRegistry.rootScope.get(ApiClientProvider::class, null, null)
        // The platform supplies both the API service and the client id for the URL builder.
        val cmpApiService = CmpApiService(apiClientProvider, platformProvider.platform())

        val urlBuilder = ConsentUrlBuilder(
            clientIdProvider = platformProvider.platform()
        )
        // The consent service combines the API calls with URL building, and the use case reaches
        // both only through it.
        val cmpService = CmpService(cmpApiService, urlBuilder)

        return CmpUseCaseImpl(
            cmpService = cmpService,
            tcsDataExtractor = TcsParser(serviceProvider),
            tcStringStorage = consentStorage,
            vendorListVersionStorage = CommonKoin().koin.scopeRegistry.rootScope.get(
                VendorListVersionStorage::class, null, null),
            getConsentUrlDecisionDispatcher = ConsentStateResolver(),
            cmpAgreementsHandlingService = CommonKoin().koin.scopeRegistry.rootScope.get(
                AnalyticsConsentHandler::class, null, null),
            resetUuidService = CommonKoin().koin.scopeRegistry.rootScope.get(
                AnalyticsResetService::class, null, null),
            shouldResetUuidHelper = ShouldResetUuidHelper(
                CommonKoin().koin.scopeRegistry.rootScope.get(ServiceProvider::class, null, null),
                CommonKoin().koin.scopeRegistry.rootScope.get(ConsentStorage::class, null, null)
            )
        )
    }
}
