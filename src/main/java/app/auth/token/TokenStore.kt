/*
 * Keeps one OAuthToken in a key-value store under the key the given StorageConfig supplies, and
 * loading falls back to defaultToken.
 */
package app.auth.token

import app.storage.StorageConfig

import auth.OAuthToken
import app.store.KeyValueStore

class TokenStore(
    private val storageConfig: StorageConfig,
    private val jsonStorage: KeyValueStore<OAuthToken>
) {
    val defaultToken = OAuthToken()

    fun loadToken(): OAuthToken = jsonStorage.get(storageConfig.key(), OAuthToken.serializer(), defaultToken)

    /**
     * Clearing overwrites the entry with defaultToken rather than deleting the key.
     */
    fun clearToken() = writeToken(defaultToken)

    fun saveToken(token: OAuthToken) = writeToken(token)

    fun writeToken(token: OAuthToken) {
        jsonStorage.put(storageConfig.key(), OAuthToken.serializer(), token)
    }
}
