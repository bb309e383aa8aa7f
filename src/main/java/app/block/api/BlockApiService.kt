/*
 * Fetches a block and its items from the swipeto block endpoints through ApiClientService and
 * unwraps each response with getOrThrow. getBlock strips the DataItemApiModel envelope down to its
 * data, while getBlockItems returns the whole DataListApiModel.
 */
package app.block.api

import api.ApiClientService
import api.model.BlockApiModel
import api.model.ItemApiModel
import api.model2.DataItemApiModel
import api.model2.DataListApiModel
import app.errors.getOrThrow

class BlockApiService internal constructor(private val apiClientService: ApiClientService) {
    suspend fun getBlock(id: Int): BlockApiModel {
        val params = mapOf("id" to id)
        // The response is mapped to its data field before getOrThrow, so callers receive
        // BlockApiModel itself rather than the envelope.
        val response = apiClientService.request(
            "/api/swipeto/block",
            DataItemApiModel.serializer(BlockApiModel.serializer()),
            params,
        ).map { it.data }

        return response.getOrThrow()
    }

    suspend fun getBlockItems(id: Int, page: Int): DataListApiModel<ItemApiModel> {
        // Both id and page are sent as request parameters to the items endpoint.
        val params = mapOf("id" to id, "page" to page)

        val response = apiClientService.request(
            "/api/swipeto/block/items",
            DataListApiModel.serializer(ItemApiModel.serializer()),
            params,
        )
        return response.getOrThrow()
    }

    companion object
}
