package app.audio.service

import app.items.mapping.ItemMapper
import app.audio3.AudioListApiService
import app.content.ContentItem
import app.content2.PagedDataModel

/**
 * Fetches audio lists from AudioListApiService and turns each response into a PagedDataModel of
 * ContentItems. The three methods share the same mapping and differ only in the lookup arguments
 * they send.
 */
public class AudioService(val audioListApiService: AudioListApiService) {
    public suspend fun getAudio(id: Int): PagedDataModel<ContentItem> {
        val response = audioListApiService.getAudioOrThrow(id)

        // Count is taken from the response, not from the mapped list. Because mapNotNull drops
        // items ItemMapper maps to null, count can exceed items.size; for example, 10 raw items
        // with 2 unmappable ones give 8 items.
        val count = response.data.count
        val items = response.data.items.mapNotNull { ItemMapper.map(it) }

        return PagedDataModel(count, items)
    }

    public suspend fun getAudioByCategoryId(categoryId: Int, id: Int): PagedDataModel<ContentItem> {
        val response = audioListApiService.getAudioOrThrow(categoryId, id)

        val count = response.data.count
        val items = response.data.items.mapNotNull { ItemMapper.map(it) }

        return PagedDataModel(count, items)
    }

    public suspend fun getAudioByEditorId(categoryId: Int, id: Int): PagedDataModel<ContentItem> {
        // The named editorId argument routes id to the editor parameter, whereas
        // getAudioByCategoryId passes its id positionally.
        val response = audioListApiService.getAudioOrThrow(categoryId, editorId = id)

        val count = response.data.count
        val items = response.data.items.mapNotNull { ItemMapper.map(it) }

        return PagedDataModel(count, items)
    }
}
