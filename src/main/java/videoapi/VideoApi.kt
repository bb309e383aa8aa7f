package videoapi

import api.ApiClientService
import api.model.ItemApiModel
import api.model2.DataListApiModel
import app.errors.getOrThrow

class VideoApi(
    private val apiClientService: ApiClientService,
) {
    /**
     * One page of the video list; the category (sent as "id") and the editor narrow it only when
     * given. A failed response throws.
     */
    suspend fun getVideosOrThrow(page: Int, id: Int? = null, editorId: Int? = null): DataListApiModel<ItemApiModel> {
        // Page is always sent; a null id or editor is left out rather than sent empty.
        val params = mutableMapOf<String, Int>("page" to page)
        id?.let { params["id"] = it }
        editorId?.let { params["editor_id"] = it }
        // getOrThrow turns a failed result into an exception for the caller.
        return apiClientService.get<DataListApiModel<ItemApiModel>>(
            url = "/api/swipeto/video/list",
            type = DataListApiModel.serializer(ItemApiModel.serializer()),
            queryParams = params,
        ).getOrThrow()
    }
}
