/*
 * Supplies the fixed storage key under which content progress is saved.
 */
package progress

import app.storage.StorageConfig

object ContentProgressStorageConfig : StorageConfig() {
    const val STORAGE_KEY = "content_consuming_progress_storage_config"

    override val key: String
        get() = STORAGE_KEY
}
