package privacyPolicy

import privacypolicy.model.PrivacyPolicyData

/**
 * Contract for loading the privacy policy.
 */
interface PrivacyPolicyRepository {
    suspend fun getPrivacyPolicy(): PrivacyPolicyData
}
