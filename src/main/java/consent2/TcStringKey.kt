/*
 * Fixed StorageConfig whose key is the constant string below.
 */
package consent2

import app.storage.StorageConfig

object TcStringKey : StorageConfig() {
    const val KEY = "tc_string_storage_key"

    override val key: String
        get() = KEY
}
