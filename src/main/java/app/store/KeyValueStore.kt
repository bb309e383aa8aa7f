/*
 * Stores and reads values by string key through a supplied serializer, with a default value for
 * reads.
 */
package app.store

import kotlinx.serialization.KSerializer

interface KeyValueStore<Value : Any?> {

    fun get(key: String, serializer: KSerializer<Value>, default: Value): Value

    fun put(key: String, serializer: KSerializer<Value>, value: Value)
}
