/*
 * Factory for a Settings-backed KeyValueStore of any serializable type.
 */
package storage

import app.store.KeyValueStore

fun <T> createStringStorage(): KeyValueStore<T> = SettingsStringStorage<T>(
    settings = settings,
)
