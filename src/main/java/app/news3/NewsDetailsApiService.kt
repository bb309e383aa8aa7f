/*
 * Fetches one news item's details by id, decoding a DataItemApiModel wrapper and returning its
 * inner data.
 */
package app.news3

import api.ApiClientService
import api.model2.DataItemApiModel
import app.errors.getOrThrow
import app.news.NewsDetailsApiModel

class NewsDetailsApiService(private val apiClientService: ApiClientService) {
    companion object;
    suspend fun getNewsDetails(newsId: Int): NewsDetailsApiModel {
        val response = apiClientService.request(
            url = "/api/swipeto/news",
            type = DataItemApiModel.serializer(NewsDetailsApiModel.serializer()),
            queryParams = mapOf("id" to newsId)
        )

        // A failed response is thrown here instead of returned.
        return response.getOrThrow().data
    }
}
