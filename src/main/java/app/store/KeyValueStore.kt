package app.store

import kotlinx.serialization.KSerializer

interface KeyValueStore<out Value : Any?> {

    /**
     * Returns defaultValue when the key holds nothing; typeInfo decodes the stored value.
     */
    fun get(key: String, typeInfo: KSerializer<@UnsafeVariance Value>, defaultValue: Value): Value

    fun put(key: String, typeInfo: KSerializer<@UnsafeVariance Value>, value: Value)
}
