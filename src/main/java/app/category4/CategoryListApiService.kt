/*
 * Fetches the category list from a fixed endpoint through the API client, decodes it as a list
 * wrapper of categories and unwraps the result with getOrThrow.
 */
package app.category4

import api.ApiClientService
import api.model2.CategoryApiModel
import api.model2.DataListApiModel
import app.errors.getOrThrow

class CategoryListApiService(
    private val apiClientService: ApiClientService
) {
    suspend fun getCategoriesOrThrow(): DataListApiModel<CategoryApiModel> {
        return apiClientService.get(
                url = "/api/swipeto/category/list",
                type = DataListApiModel.serializer(CategoryApiModel.serializer())
            ).getOrThrow()
    }
}
