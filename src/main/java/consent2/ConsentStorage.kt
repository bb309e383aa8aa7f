/*
 * Persists one string under the key given by the injected StorageConfig, through a generic
 * key-value store.
 */
package consent2

import app.storage.StorageConfig
import app.store.KeyValueStore
import kotlinx.serialization.builtins.serializer

class ConsentStorage(val storageConfig: StorageConfig, val stringStorage: KeyValueStore<String>) {

    /**
     * Reads return an empty string when nothing is stored, and nothing is cached here.
     */
    var tcString: String
        get() = stringStorage.get(storageConfig.key, String.serializer(), "")
        set(tcString) {
            stringStorage.put(storageConfig.key, String.serializer(), tcString)
        }
}
