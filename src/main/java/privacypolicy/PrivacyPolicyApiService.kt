/*
 * Loads the privacy-policy page from a fixed endpoint, with no query parameters, and passes the
 * decoded wrapper through getOrThrow.
 */
package privacypolicy

import api.ApiClientService
import api.model2.DataItemApiModel
import app.errors.getOrThrow

class PrivacyPolicyApiService(
    private val apiClientService: ApiClientService,
) {
    suspend fun getPrivacyPolicyOrThrow(): DataItemApiModel<PrivacyPolicyDataApiModel> {
        // Builds the nested serializer that the generic wrapper needs.
        val typeInfo = DataItemApiModel.serializer(PrivacyPolicyDataApiModel.serializer())
        return apiClientService.get(
            url = "/api/swipeto/page/privacy-policy",
            type = typeInfo,
        ).getOrThrow()
    }
}
