/*
 * Fetches one video's details by id. It decodes a DataItemApiModel wrapper and returns only its
 * data after getOrThrow.
 */
package app.videodetails2

import api.ApiClientService
import api.model2.DataItemApiModel
import app.errors.getOrThrow
import app.video.VideoDetailsApiModel

class VideoDetailsApiService(
    private val apiClientService: ApiClientService
) {
    /**
     * The id is sent as the id query parameter.
     */
    suspend fun getVideoDetails(id: Int): VideoDetailsApiModel = apiClientService.get(
        url = "/api/swipeto/video",
        type = DataItemApiModel.serializer(VideoDetailsApiModel.serializer()),
        queryParams = mapOf(
            "id" to id
        )
    ).getOrThrow().data

    companion object
}
