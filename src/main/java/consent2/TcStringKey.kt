package consent2

import app.storage.StorageKey

/**
 * Storage key for the consent TC string; changing KEY loses previously saved values.
 */
object TcStringKey : StorageKey() {
    const val KEY = "tc_string_storage_key"

    override val key: String
        get() = KEY
}
