/*
 * Fetches the privacy policy from the API service and maps its response data into a PrivacyPolicy.
 */
package app.privacypolicy

import app.form.mapping.mapFields
import app.privacy.PrivacyPolicy
import privacypolicy.PrivacyPolicyApiService

class PrivacyPolicyService(
  private val privacyPolicyApiService: PrivacyPolicyApiService
) {

  suspend fun getPrivacyPolicy(
  ): PrivacyPolicy {
    val response = privacyPolicyApiService.getPrivacyPolicyOrThrow()
    return response.data.mapFields()
  }

}
