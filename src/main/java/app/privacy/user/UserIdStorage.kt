/*
 * Keeps a single user id string under the configured key in a key-value store. Reading before any
 * write returns DEFAULT_VALUE.
 */
package app.privacy.user

import app.store.KeyValueStore
import app.storage.StorageConfig
import kotlinx.serialization.builtins.serializer

class UserIdStorage(
    private val storageConfig: StorageConfig,
    private val jsonStorage: KeyValueStore<String>
) {
    var userId: String
        get() = jsonStorage.get(key = storageConfig.key, String.serializer(), default = DEFAULT_VALUE)
        set(userId) = jsonStorage.put(key = storageConfig.key, String.serializer(), value = userId)

    /**
     * Clearing stores DEFAULT_VALUE instead of removing the entry, so a later read looks the same
     * as one with nothing stored.
     */
    fun clearUserId() = jsonStorage.put(key = storageConfig.key, String.serializer(), value = DEFAULT_VALUE)

    private companion object {
        const val DEFAULT_VALUE = ""
    }
}
