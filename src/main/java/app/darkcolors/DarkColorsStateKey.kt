/*
 * Supplies one fixed string as the storage key for dark colors state.
 */
package app.darkcolors

import app.storage.StorageConfig

object DarkColorsStateKey : StorageConfig() {
  override fun key(): String = StorageKey
  private const val StorageKey = "dark_colors_state_storage_key"
}
