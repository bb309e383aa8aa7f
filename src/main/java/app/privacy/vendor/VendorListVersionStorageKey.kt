/*
 * Supplies a fixed StorageConfig key for the vendor list version.
 */
package app.privacy.vendor

import app.storage.StorageConfig

object VendorListVersionStorageKey : StorageConfig() {
    override val key: String = KEY

    private const val KEY = "vendor_list_version_storage_key"
}
