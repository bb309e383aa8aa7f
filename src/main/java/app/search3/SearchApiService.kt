/*
 * Runs paged search queries against the search endpoint and returns the decoded item list,
 * unwrapped through getOrThrow.
 */
package app.search3

import api.ApiClientService
import api.model.ItemApiModel
import api.model2.DataListApiModel
import app.errors.getOrThrow

class SearchApiService(
    private val apiClientService: ApiClientService
) {
    suspend fun getItemsByQuery(
        query: String,
        page: Int,
        type: String?
    ): DataListApiModel<ItemApiModel> {
        val parameters = mutableMapOf(
            "query" to query,
            "page" to page
        )
        // Type is added only when it is non-null, so a null type leaves the parameter out instead
        // of sending it empty.
        type?.let {
            parameters["type"] = it
        }
        return apiClientService.get(
            url = "/api/swipeto/search",
            type = DataListApiModel.serializer(ItemApiModel.serializer()),
            queryParams = parameters
        ).getOrThrow()
    }
}
