package videoapi

import api.ApiClientService
import api.model.ItemApiModel
import api.model2.DataListApiModel
import app.errors.getOrThrow

class VideoApi(private val apiClientService: ApiClientService) {
    /**
     * Page is always sent; the category goes out as "id" and the editor as "editor_id", each only
     * when given. A failed response throws.
     */
    suspend fun getVideoListOrThrow(page: Int, id: Int? = null, editorId: Int? = null): DataListApiModel<ItemApiModel> {
        val params = mutableMapOf<String, Int>("page" to page)
        id?.let { params["id"] = it }
        editorId?.let { params["editor_id"] = it }
        return apiClientService.get(
            url = "/api/swipeto/video/list",
            type = DataListApiModel.serializer(ItemApiModel.serializer()),
            queryParams = params,
        ).getOrThrow()
    }
}
