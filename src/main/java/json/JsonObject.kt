package json

import json.internal.printQuoted
import kotlinx.serialization.Serializable

/**
 * [JsonObject] represents Json object that behaves like a read-only map:
 * it consists of key-value pairs, where all keys are strings and values are [JsonElement]
 */
@Serializable(with = JsonObjectSerializer::class)
public class JsonObject(public val content: Map<String, JsonElement>) : JsonElement(), Map<String, JsonElement> by content {

    /**
     * Equality compares only the entries, so a JsonObject equals any Map with the same entries,
     * and such a Map equals it.
     */
    override fun equals(other: Any?): Boolean = content == other

    /**
     * Hashing the content keeps hashCode consistent with equals against plain maps.
     */
    override fun hashCode(): Int = content.hashCode()

    override fun toString(): String {
        // Keys are printed quoted while values use their own toString, giving compact JSON with no
        // spaces.
        return content.entries.joinToString(separator = ",", prefix = "{", postfix = "}") { (key, element) ->
            buildString { printQuoted(key); append(':'); append(element) }
        }
    }
}
