/*
 * Contract for saving, reading and removing per-item progress, and for listing saved progress.
 */
package app.continuewatching

import app.progress.ItemProgress

interface ContinueWatchingRepository {
    fun saveProgress(progressEntry: Pair<Int, Float>)
    fun getProgress(id: Int): Float
    suspend fun getContinueWatching(): List<ItemProgress>
    fun removeProgress(id: Int)
}
