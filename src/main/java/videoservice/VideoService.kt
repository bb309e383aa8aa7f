/*
 * Turns pages of the video list into pages of content items. Each entry point makes the same API
 * call with a different filter and shares one mapping; a failed request throws from the API layer.
 */
package videoservice

import api.model.ItemApiModel
import api.model2.DataListApiModel
import app.content.ContentItem
import app.content2.PagedDataModel
import app.items.mapping.ItemMapper
import videoapi.VideoApi

/**
 * Pages of videos as content items; the count is the server's, items the mapper rejects are
 * dropped.
 */
class VideoService(private val videoApi: VideoApi) {

    suspend fun getVideos(page: Int): PagedDataModel<ContentItem> =
        videoApi.getVideosOrThrow(page).toPage()

    suspend fun getVideosByCategory(page: Int, categoryId: Int): PagedDataModel<ContentItem> =
        videoApi.getVideosOrThrow(page, id = categoryId).toPage()

    suspend fun getVideosByEditor(page: Int, editorId: Int): PagedDataModel<ContentItem> =
        videoApi.getVideosOrThrow(page, editorId = editorId).toPage()

    /**
     * For example, a count of 25 and 3 items of which the mapper rejects 1 gives count 25 with 2
     * items.
     */
    private fun DataListApiModel<ItemApiModel>.toPage() =
        PagedDataModel(count = data.count, items = data.items.mapNotNull { ItemMapper.map(it) })
}
