/*
 * Supplies a fixed StorageConfig key for keeping the user id.
 */
package app.privacy.user

import app.storage.StorageConfig

object UserIdStorageKey : StorageConfig() {
    override val key: String = KEY

    private const val KEY = "user_id_storage_key"
}
