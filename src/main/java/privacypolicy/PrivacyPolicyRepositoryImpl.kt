package privacyPolicy

import privacypolicy.model.PrivacyPolicyData
import app.privacypolicy.PrivacyPolicyService

class PrivacyPolicyRepositoryImpl internal constructor(
    private val privacyPolicyService: PrivacyPolicyService
) : PrivacyPolicyRepository {

    /**
     * Returns whatever the service yields; failures are not caught here.
     */
    override suspend fun getPrivacyPolicy(): PrivacyPolicyData {
        return privacyPolicyService.getPrivacyPolicy()
    }
}
