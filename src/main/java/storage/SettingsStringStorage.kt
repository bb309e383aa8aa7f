/*
 * Adapts a multiplatform Settings instance to the KeyValueStore interface for any serializable
 * type T. Values go through kotlinx serialization, so the serializer given when writing must match
 * the one used when reading.
 */
package storage

import app.store.KeyValueStore
import com.russhwolf.settings.ExperimentalSettingsApi
import com.russhwolf.settings.Settings
import com.russhwolf.settings.serialization.decodeValue
import com.russhwolf.settings.serialization.encodeValue
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.KSerializer

@OptIn(ExperimentalSettingsApi::class, ExperimentalSerializationApi::class)
class SettingsStringStorage<T>(val settings: Settings) : KeyValueStore<T> {

    /**
     * Decodes the stored value for the key, falling back to default when nothing decodable is
     * stored.
     */
    override fun get(key: String, serializer: KSerializer<T>, default: T) = settings.decodeValue(serializer, key, default)

    /**
     * Encodes value with the serializer and writes it under key.
     */
    override fun put(key: String, serializer: KSerializer<T>, value: T) = settings.encodeValue(serializer, key, value)
}
