/*
 * Fetches block lists from one endpoint through ApiClientService. Each response is decoded as a
 * DataListApiModel whose element serializer depends on the call, then passed through getOrThrow.
 */
package app.blocks

import api.ApiClientService
import api.model.CategoryBlockApiModel
import api.model2.DataListApiModel
import app.errors.getOrThrow
import gf.BlockOnListApiModel

class BlockListApiService(val apiClientService:ApiClientService) {
    /**
     * Sends categoryId as the category_id query parameter and decodes the elements as
     * CategoryBlockApiModel.
     */
    suspend fun getBlocksByCategoryIdOrThrow(categoryId: Int): DataListApiModel<CategoryBlockApiModel> =
        apiClientService.get(
            url = "/api/swipeto/block/list",
            type = DataListApiModel.serializer(CategoryBlockApiModel.serializer()),
            queryParams = mapOf(
                "category_id" to categoryId
            )
        ).getOrThrow()

    /**
     * Uses the same URL with no query parameters and decodes the elements with a different model,
     * BlockOnListApiModel.
     */
    suspend fun getBlocksOrThrow(): DataListApiModel<BlockOnListApiModel> =
        apiClientService.get(
            url = "/api/swipeto/block/list",
            type = DataListApiModel.serializer(BlockOnListApiModel.serializer()),
        ).getOrThrow()

    companion object
}
