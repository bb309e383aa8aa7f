/*
 * Requests one page of editors from the list endpoint and decodes it as a data list.
 */
package app.editorlist

import api.ApiClientService
import api.model.EditorApiModel
import api.model2.DataListApiModel
import app.errors.getOrThrow

class EditorListApiService(
    private val apiClientService: ApiClientService,
) {
    suspend fun getEditorListOrThrow(
        page: Int,
    ): DataListApiModel<EditorApiModel> {
        // The page number is the only query parameter, and the call's result is unwrapped through
        // getOrThrow before it is returned.
        return apiClientService.get(
            "/api/swipeto/editor/list",
            DataListApiModel.serializer(EditorApiModel.serializer()),
            mapOf("page" to page),
        ).getOrThrow()
    }
}
