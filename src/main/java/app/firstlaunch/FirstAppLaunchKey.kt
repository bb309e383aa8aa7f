/*
 * Supplies one fixed string as the storage key for the first-launch flag.
 */
package app.firstlaunch

import app.storage.StorageConfig

object FirstAppLaunchKey : StorageConfig() {
  override fun key(): String = StorageKey
  private const val StorageKey = "is_first_app_launch"
}
