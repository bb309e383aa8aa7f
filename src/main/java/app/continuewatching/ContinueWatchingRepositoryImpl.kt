/*
 * Implements ContinueWatchingRepository by forwarding every call unchanged to
 * ContinueWatchingService. getContinueWatching maps to getSavedProgressesWithItems.
 */
package app.continuewatching

import app.continuewatching4.ContinueWatchingService
import app.progress.ItemProgress

class ContinueWatchingRepositoryImpl(
    private val continueWatchingService: ContinueWatchingService
) : ContinueWatchingRepository {
    override fun saveProgress(progressEntry: Pair<Int, Float>) {
        continueWatchingService.saveProgress(progressEntry)
    }

    override fun getProgress(id: Int): Float {
        return continueWatchingService.getProgress(id)
    }

    /**
     * This is the only suspending member, because the service call it delegates to is suspending.
     */
    override suspend fun getContinueWatching(): List<ItemProgress> {
        return continueWatchingService.getSavedProgressesWithItems()
    }

    override fun removeProgress(id: Int) {
        continueWatchingService.removeProgress(id)
    }
}
