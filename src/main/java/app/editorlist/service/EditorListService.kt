/*
 * Repackages an API editor list's count and items into a paged model.
 */
package app.editorlist.service

import app.content.Editor
import mapper2.toFeedItem
import app.content2.PagedDataModel
import app.editorlist.EditorListApiService

class EditorListService(
    private val editorListApiService: EditorListApiService,
) {
    suspend fun getEditorList(count: Int): PagedDataModel<Editor> {
        // Destructuring reads data's first component as the count, its second as the items.
        val (itemsCount, items) = editorListApiService.getEditorListOrThrow(count).data

        return PagedDataModel(
            count = itemsCount,
            items = items.map { it.toFeedItem() }
        )
    }
}
