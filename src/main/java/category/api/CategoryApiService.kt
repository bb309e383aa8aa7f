/*
 * Fetches one category by id, decoding the response as a data item that wraps a category model.
 */
package category.api

import api.ApiClientService
import api.model2.CategoryApiModel
import api.model2.DataItemApiModel
import app.errors.getOrThrow

class CategoryApiService(
    private val apiClientService: ApiClientService
) {

    suspend fun getCategoryByIdOrThrow(id: Int) : DataItemApiModel<CategoryApiModel> {
        // The id is sent as the "id" query parameter, not as part of the path.
        return apiClientService.get(
            url = "/api/swipeto/category",
            type = DataItemApiModel.serializer(CategoryApiModel.serializer()),
            queryParams = mapOf("id" to id)
        ).getOrThrow()
    }

}
