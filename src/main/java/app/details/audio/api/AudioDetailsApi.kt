package app.details.audio.api

import api.ApiClientService
import api.model2.DataItemApiModel
import app.errors.getOrThrow
import audio.AudioDetailsApiModel

/**
 * The id is sent as a query parameter, e.g. /api/swipeto/audio?id=12, and only the data field is
 * returned.
 */
class AudioDetailsApi(private val apiClientService: ApiClientService) {
    /**
     * Fetches one audio item by id; a failed request is rethrown to the caller.
     */
    suspend fun getAudioDetails(id: Int): AudioDetailsApiModel = apiClientService.get(
        url = "/api/swipeto/audio",
        type = DataItemApiModel.serializer(AudioDetailsApiModel.serializer()),
        queryParams = mapOf("id" to id)
    ).getOrThrow().data
}
