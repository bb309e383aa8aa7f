/*
 * Fetches one editor record by numeric id and decodes the body as a data-item wrapper around
 * BelmeRelApiModel, with the id sent as a query parameter.
 */
package belmerel

import api.ApiClientService
import api.model2.DataItemApiModel
import app.errors.getOrThrow
import dordedor.BelmeRelApiModel

class BelmeRelApiService(
    private val apiClientService: ApiClientService,
) {
    suspend fun getBelmeRelOrThrow(id: Int): DataItemApiModel<BelmeRelApiModel> {
        // Builds the nested serializer so the client can decode the generic wrapper around this
        // model.
        val typeInfo = DataItemApiModel.serializer(BelmeRelApiModel.serializer())
        return apiClientService.get(
            url = "/api/swipeto/editor",
            type = typeInfo,
            queryParams = mapOf("id" to id)
        ).getOrThrow()
    }

    companion object
}
