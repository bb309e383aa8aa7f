/*
 * Saves a progress value for each content id as one Int-to-Float map, which is serialized under a
 * single key from the given StorageConfig. Every change reads the whole map, changes a copy and
 * writes the whole map back.
 */
package progress

import app.store.KeyValueStore
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import app.storage.StorageConfig

/**
 * Any StorageConfig can be used, so each config gives a separate progress map.
 */
class ProgressStore(
    private val storageConfig: StorageConfig,
    private val jsonStorage: KeyValueStore<Map<Int, Float>>,
) {
    /**
     * The same serializer is used for reading and for writing, so both sides agree on the map
     * format.
     */
    private val mapSerializer = MapSerializer(Int.serializer(), Float.serializer())

    fun getProgressValue(id: Int): Float {
        // An id with no saved progress gives 0F.
        return getProgressMap().getOrElse(id) { 0F }
    }

    /**
     * Writes an empty map instead of removing the key.
     */
    fun clear() {
        saveProgressMap(emptyMap())
    }

    /**
     * The map is written back even when the id was not in it.
     */
    fun removeProgress(id: Int) {
        getProgressMap()
            .toMutableMap()
            .apply { remove(id) }
            .also { progressMap -> saveProgressMap(progressMap) }
    }

    /**
     * Replaces any earlier value for this id. The store does not limit the range of progress
     * values.
     */
    fun putProgress(id: Int, progress: Float) {
        getProgressMap()
            .toMutableMap()
            .apply { this[id] = progress }
            .also { progressMap -> saveProgressMap(progressMap) }
    }

    /**
     * Gives an empty map when nothing has been saved under the key yet.
     */
    fun getProgressMap(): Map<Int, Float> {
        return jsonStorage.get(
            key = storageConfig.key,
            serializer = mapSerializer,
            default = emptyMap(),
        )
    }

    private fun saveProgressMap(progressMap: Map<Int, Float>) {
        jsonStorage.put(
            key = storageConfig.key,
            serializer = mapSerializer,
            value = progressMap,
        )
    }
}
