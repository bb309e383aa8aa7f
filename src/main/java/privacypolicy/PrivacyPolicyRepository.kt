/*
 * Declares a suspending fetch of the privacy policy with a non-null result.
 */
package privacyPolicy

import app.privacy.PrivacyPolicy

interface PrivacyPolicyRepository {
    suspend fun getPrivacyPolicy(): PrivacyPolicy
}
