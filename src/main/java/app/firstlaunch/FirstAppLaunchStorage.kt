/*
 * Reads and writes a first-launch Boolean in a key-value store under the config's key; each read
 * queries the store with true as the third argument.
 */
package app.firstlaunch

import app.storage.StorageConfig
import app.store.KeyValueStore
import kotlinx.serialization.builtins.serializer

class FirstAppLaunchStorage(private val storageConfig: StorageConfig, private val jsonStorage: KeyValueStore<Boolean>) {
  fun isFirstAppLaunch(): Boolean =
    jsonStorage.get(storageConfig.key(), Boolean.serializer(), true)

  fun setFirstAppLaunch(firstAppLaunch: Boolean) {
    jsonStorage.put(storageConfig.key(), Boolean.serializer(), firstAppLaunch)
  }
}
