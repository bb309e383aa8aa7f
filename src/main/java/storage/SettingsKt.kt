/*
 * Each read of this property constructs a new Settings instance.
 */
package storage

import com.russhwolf.settings.Settings

val settings: Settings
    get() = Settings()
