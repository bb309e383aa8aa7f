/*
 * Requests one page of promoted items for an id from the see-more endpoint, passing id, limit and
 * page as query parameters and unwrapping the decoded item list with getOrThrow.
 */
package app.promoted.service

import api.ApiClientService
import api.model.ItemApiModel
import api.model2.DataListApiModel
import app.errors.getOrThrow

class PromotedApiService(
    private val apiClientService: ApiClientService
) {

    suspend fun getPromotedOrThrow(id: Int, limit: Int, page: Int): DataListApiModel<ItemApiModel> {
        return apiClientService.get(
                url = "/api/swipeto/partial/see-more",
                type = DataListApiModel.serializer(ItemApiModel.serializer()),
                queryParams = mapOf("id" to id, "limit" to limit, "page" to page)
            ).getOrThrow()
    }

    companion object
}
