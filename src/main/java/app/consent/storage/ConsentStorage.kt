/*
 * Reads and writes one Boolean flag through a KeyValueStore, under the key from the injected
 * StorageConfig.
 */
package app.consent.storage

import app.storage.StorageConfig
import app.store.KeyValueStore
import kotlinx.serialization.builtins.serializer

class ConsentStorage(
    private val storageConfig: StorageConfig,
    private val jsonStorage: KeyValueStore<Boolean>,
) {
    /**
     * Passes false as default, so a never-stored flag reads as false.
     */
    fun isLoggedWithSocial()
        = jsonStorage.get(
        key = storageConfig.key(),
        default = false,
        serializer = Boolean.serializer(),
    )

    /**
     * Writes false rather than removing the key, so later reads match the unset case.
     */
    fun clearLoggedWithSocial() {
        jsonStorage.put(
            key = storageConfig.key(),
            value = false,
            serializer = Boolean.serializer(),
        )
    }

    fun setLoggedWithSocial(loggedWithSocial: Boolean) {
        jsonStorage.put(
            key = storageConfig.key(),
            value = loggedWithSocial,
            serializer = Boolean.serializer(),
        )
    }
}
