package json

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.json.Json

/**
 * Decodes response text with the given strategy.
 */
class JsonDeserializer(private val json: Json) {
    /**
     * Throws when the text doesn't fit the strategy; nothing is caught here.
     */
    fun <T> deserialize(deserializationStrategy: DeserializationStrategy<T>, text: String): T =
        json.decodeFromString(deserializationStrategy, text)
}
