package storage

import storage.Settings

/**
 * Builds a new Settings instance on every access.
 */
val settings: Settings
    get() = Settings()
