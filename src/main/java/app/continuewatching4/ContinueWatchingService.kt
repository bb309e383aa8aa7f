/*
 * Joins a progress store with a list-by-ids service so that saved progress values, keyed by item
 * id, can be read, written, removed, cleared or paired with their content items.
 */
package app.continuewatching4

import app.content.ContentItem
import app.items.ListByIdsService
import app.progress.ItemProgress
import progress.ProgressStore

class ContinueWatchingService(
    private val contentConsumingProgressStorage: ProgressStore,
    private val listByIdsService: ListByIdsService
) {

    fun getProgress(id: Int): Float {
        return contentConsumingProgressStorage.getProgressValue(id)
    }

    suspend fun getSavedProgressesWithItems(): List<ItemProgress> {
        val progress = contentConsumingProgressStorage.getProgressMap()
        // Only items the list service returns appear in the result; an item whose id has no map
        // entry gets progress 0.
        return listByIdsService.getItemListByIds(progress.keys)
            .map { item: ContentItem ->
                ItemProgress(
                    item = item,
                    progress = progress[item.id] ?: 0f
                )
            }
    }

    fun clearProgress() {
        contentConsumingProgressStorage.clear()
    }

    fun removeProgress(id: Int) {
        contentConsumingProgressStorage.removeProgress(id)
    }

    /**
     * The pair holds the item id first and the progress value second.
     */
    fun saveProgress(progressEntry: Pair<Int, Float>) {
        contentConsumingProgressStorage.putProgress(progressEntry.first, progressEntry.second)
    }

}
