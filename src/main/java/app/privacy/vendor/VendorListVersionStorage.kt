/*
 * Keeps the vendor list version as an int under the configured key. Reading returns NULL_VERSION,
 * which is -1, when nothing is stored, and each write overwrites the value.
 */
package app.privacy.vendor

import app.store.KeyValueStore
import app.storage.StorageConfig
import kotlinx.serialization.builtins.serializer

class VendorListVersionStorage(
    private val storageConfig: StorageConfig,
    private val intStorage: KeyValueStore<Int>
) {
    var version: Int
        get() = intStorage.get(storageConfig.key, Int.serializer(), default = NULL_VERSION)
        set(value) = intStorage.put(storageConfig.key, Int.serializer(), value)

    companion object {
        const val NULL_VERSION: Int = -1
    }
}
