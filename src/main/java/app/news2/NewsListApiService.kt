/*
 * Fetches one page of news, optionally filtered by category and editor, and unwraps the response
 * with getOrThrow instead of returning a Result.
 */
package app.news2

import api.ApiClientService
import api.model.ItemApiModel
import api.model2.DataListApiModel
import app.errors.getOrThrow
import kotlinx.serialization.KSerializer

public class NewsListApiService(
  private val apiClient: ApiClientService
) {
  public suspend fun getNewsOrThrow(
    page: Int,
    categoryId: Int? = null,
    editorId: Int? = null
  ): DataListApiModel<ItemApiModel> {
    // Null filters are left out, so page 2 with only editorId 5 sends page=2 and editor_id=5.
    val queryParams: MutableMap<String, Int> = mutableMapOf("page" to page)
    if (categoryId != null) {
      // The category filter is sent under the query key id.
      queryParams.put("id", categoryId)
    }
    if (editorId != null) {
      queryParams.put("editor_id", editorId)
    }
    val typeInfo: KSerializer<DataListApiModel<ItemApiModel>> =
        DataListApiModel.Companion.serializer(typeSerial0=ItemApiModel.Companion.serializer())
    val response: Result<DataListApiModel<ItemApiModel>> = apiClient.get(url =
        "/api/swipeto/news/list", type=typeInfo, queryParams=queryParams)
    val result: DataListApiModel<ItemApiModel> = response.getOrThrow()
    return result
  }

  public companion object
}
