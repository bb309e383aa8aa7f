/*
 * Supplies a fixed constant as storage key; const allows compile-time use.
 */
package app.consent.storage

import app.storage.StorageConfig

object LoggedWithSocialStorageKey : StorageConfig() {
    const val KEY = "is_logged_with_social_storage_key"
    override fun key() = KEY
}
