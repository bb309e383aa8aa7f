package privacyPolicy

import app.common.koin.CommonKoin
import privacypolicy.PrivacyPolicyApiService
import api.ApiClientService
import app.privacypolicy.PrivacyPolicyService

/**
 * Each call builds a new service and resolves the plain ApiClientService from Koin (the page
 * needs no access token).
 */
object PrivacyPolicyRepositoryProvider {
    fun create(): PrivacyPolicyRepository {
        return PrivacyPolicyRepositoryImpl(
            privacyPolicyService = PrivacyPolicyService(
                PrivacyPolicyApiService(
                    apiClientService = CommonKoin().getKoin().get<ApiClientService>()
                )
            )
        )
    }
}
