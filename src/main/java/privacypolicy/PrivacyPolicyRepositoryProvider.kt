package privacyPolicy

import app.common.koin.CommonKoin
import privacypolicy.PrivacyPolicyApiService
import privacypolicy.api.PrivacyPolicyApiKey
import app.privacypolicy.PrivacyPolicyService

/**
 * Each call builds a new service and resolves PrivacyPolicyApiKey from Koin, passing it in as
 * apiClientService.
 */
object PrivacyPolicyRepositoryProvider {
    fun create(): PrivacyPolicyRepository {
        return PrivacyPolicyRepositoryImpl(
            privacyPolicyService = PrivacyPolicyService(
                PrivacyPolicyApiService(
                    apiClientService = CommonKoin().getKoin().get<PrivacyPolicyApiKey>()
                )
            )
        )
    }
}
