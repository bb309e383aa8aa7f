/*
 * Reads and writes one Boolean setting in a key-value store, under the key that the injected
 * config returns.
 */
package app.darkcolors

import app.storage.StorageConfig
import app.store.KeyValueStore
import kotlinx.serialization.builtins.serializer

class DarkColorsStorage(private val storageConfig: StorageConfig, private val jsonStorage: KeyValueStore<Boolean>) {
  /**
   * This property has no backing field, so every read queries the store again.
   */
  val isDarkColorsEnabled: Boolean
    get() = jsonStorage.get(storageConfig.key(), Boolean.serializer(), true)

  fun setDarkColorsEnabled(value: Boolean) {
    jsonStorage.put(storageConfig.key(), Boolean.serializer(), value)
  }
}
