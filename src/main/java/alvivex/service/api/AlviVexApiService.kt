/*
 * Wraps ApiClientService with POST calls that add, remove and list observed editors under the
 * swipeto API paths. Add and remove pass the caller a Result, so failures reach it. The two list
 * calls swallow failures and return default-built models instead. Each call stands alone, with no
 * shared state beyond the client.
 */
package alviVex.service.api

import api.ApiClientService
import api.model.EditorApiModel
import api.model2.DataApiModel
import api.model2.DataListApiModel
import api.model2.ObservedDataApiModel
import app.alvivex.AlviVexIdListApiModel

class AlviVexApiService(
    private val apiClientService: ApiClientService
) {
    /**
     * The id is sent as a string query parameter and src is fixed to swipeto. The Result is
     * returned unchanged.
     */
    suspend fun addAlviVex(id: Int): Result<ObservedDataApiModel> {
        return apiClientService
            .post(
                "/api/swipeto/account/user-application-data/observed-editor-add",
                ObservedDataApiModel.serializer(),
                queryParams = mapOf(
                    "src" to "swipeto",
                    "id" to id.toString()
                )
            )
    }

    /**
     * A failed request falls back to an empty AlviVexIdListApiModel, so errors look like no
     * observed editors.
     */
    suspend fun getAlviVexIdList(): AlviVexIdListApiModel {
        return this.apiClientService.post(
            "/api/swipeto/account/user-application-data",
            AlviVexIdListApiModel.serializer(),
            queryParams = mapOf(
                "src" to "swipeto"
            )
        ).getOrElse { AlviVexIdListApiModel() }
    }

    /**
     * Unlike the other calls, the ids go in the query as a List rather than as a string, and no
     * src parameter is sent. On failure a default-constructed DataListApiModel stands in, and its
     * data is returned either way.
     */
    suspend fun getAlviVexList(ids: List<Int>): DataApiModel<EditorApiModel> {
        return apiClientService
            .post(
                "/api/swipeto/list-by-ids",
                DataListApiModel.serializer(EditorApiModel.serializer()),
                queryParams = mapOf("ids" to ids)
            )
            .getOrElse { DataListApiModel<EditorApiModel>() }
            .data
    }

    /**
     * Mirrors addAlviVex with the same src and id query, only the path differs.
     */
    suspend fun removeAlviVex(id: Int): Result<ObservedDataApiModel> {
        return apiClientService
            .post(
                "/api/swipeto/account/user-application-data/observed-editor-remove",
                ObservedDataApiModel.serializer(),
                queryParams = mapOf(
                    "src" to "swipeto",
                    "id" to id.toString()
                )
            )
    }

    companion object
}
