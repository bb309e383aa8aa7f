/*
 * Fetches one page of the audio list and throws if the request fails, rather than returning a
 * failure result. Optional id and editor filters become query parameters alongside the page
 * number.
 */
package app.audio3

import api.ApiClientService
import api.model.ItemApiModel
import api.model2.DataListApiModel
import app.errors.getOrThrow

class AudioListApiService(
    private val apiClientService: ApiClientService,
) {
    suspend fun getAudioOrThrow(page: Int, id: Int? = null, editorId: Int? = null): DataListApiModel<ItemApiModel> {
        val params = mutableMapOf<String, Int>("page" to page)
        // Null filters are left out of the query entirely, so calling with only page 2 sends just
        // page=2.
        id?.let { params["id"] = it }
        editorId?.let { params["editor_id"] = it }
        return apiClientService.get<DataListApiModel<ItemApiModel>>(
            url = "$BASE_URL$GET_AUDIO_LIST_PATH",
            type = DataListApiModel.serializer(ItemApiModel.serializer()),
            queryParams = params,
        ).getOrThrow()
    }

    private companion object {
        const val BASE_URL = "/api/swipeto/audio"
        const val GET_AUDIO_LIST_PATH = "/list"
    }
}
