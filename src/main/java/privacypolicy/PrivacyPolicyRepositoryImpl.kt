/*
 * Implements the privacy policy repository by passing each fetch to PrivacyPolicyService and
 * returning its result unchanged.
 */
package privacyPolicy

import app.privacy.PrivacyPolicy
import app.privacypolicy.PrivacyPolicyService

class PrivacyPolicyRepositoryImpl internal constructor(
    private val privacyPolicyService: PrivacyPolicyService
) : PrivacyPolicyRepository {

    override suspend fun getPrivacyPolicy(): PrivacyPolicy {
        return privacyPolicyService.getPrivacyPolicy()
    }
}
