/*
 * Exposes one fixed key string through the StorageConfig key() hook.
 */
package app.auth.token

import app.storage.StorageConfig

object AccessTokenStorageConfig : StorageConfig() {
    const val TOKEN_KEY = "access_token_storage_key"

    override fun key(): String = TOKEN_KEY
}
