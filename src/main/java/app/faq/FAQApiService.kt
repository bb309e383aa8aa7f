/*
 * Fetches the FAQ page and decodes it into a data item wrapper. The result is unwrapped with
 * getOrThrow rather than returned as a Result.
 */
package app.faq

import api.ApiClientService
import api.model2.DataItemApiModel
import app.errors.getOrThrow
import faq.FAQApiModel

class FAQApiService(
    private val apiClientService: ApiClientService,
) {
    suspend fun getFAQ(): DataItemApiModel<FAQApiModel> {
        val result = apiClientService.request(
            "/api/swipeto/page/faq",
            DataItemApiModel.serializer(FAQApiModel.serializer()),
        )
        return result.getOrThrow()
    }
}
