/*
 * Fetches items for a set of ids through the shared API client and falls back to a default list
 * model when the call does not succeed.
 */
package listbyids

import api.ApiClientService
import api.model2.DataListApiModel
import api.model.ItemApiModel

internal class ListByIdsApiService(private val apiClientService: ApiClientService) {

    suspend fun getItemListByIds(ids: Set<Int>): DataListApiModel<ItemApiModel> {
        // If the call fails, getOrDefault returns DataListApiModel(), so callers receive a default
        // model rather than an error.
        return apiClientService.get<DataListApiModel<ItemApiModel>>(
            url = "/api/swipeto/list-by-ids",
            type = DataListApiModel.serializer(ItemApiModel.serializer()),
            queryParams = mapOf("ids" to ids)
        ).getOrDefault(DataListApiModel())
    }

    companion object
}
