package videoservice

import app.content.ContentItem
import app.content2.PagedDataModel
import app.items.mapping.ItemMapper
import videoapi.VideoApi

/**
 * Each method returns the server's count with the page's items; items the mapper rejects are
 * dropped.
 */
class VideoService(private val videoApi: VideoApi) {
    suspend fun getVideos(page: Int) = videoApi.getVideoListOrThrow(page).toPage()

    suspend fun getVideosByCategory(page: Int, categoryId: Int) =
        videoApi.getVideoListOrThrow(page, id = categoryId).toPage()

    suspend fun getVideosByEditor(page: Int, editorId: Int) =
        videoApi.getVideoListOrThrow(page, editorId = editorId).toPage()

    private fun api.model2.DataListApiModel<api.model.ItemApiModel>.toPage(): PagedDataModel<ContentItem> =
        PagedDataModel(data.count, data.items.mapNotNull { ItemMapper.map(it) })
}
