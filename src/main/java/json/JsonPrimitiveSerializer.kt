package json

import kotlinx.serialization.KSerializer
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * [KSerializer] to read/write instances of [JsonPrimitive]. Deserialization reads
 * the whole JSON element and checks that it is a [JsonPrimitive]; serialization
 * is handed to [JsonElementSerializer].
 */
public object JsonPrimitiveSerializer : KSerializer<JsonPrimitive> by (JsonElement.serializer() as KSerializer<JsonPrimitive>) {
    override fun deserialize(decoder: Decoder): JsonPrimitive {
        // The whole element is read first, so a non-primitive input is consumed before the type
        // check rejects it.
        val result = decoder.asJsonDecoder().decodeJsonElement()
        // Objects and arrays fail with a JsonDecodingException naming the class actually found.
        if (result !is JsonPrimitive) throw JsonDecodingException("Unexpected JSON element, expected JsonPrimitive, had ${result::class}")
        return result
    }

    /**
     * Serialization goes through the general element serializer, which writes whatever subclass is
     * passed.
     */
    override fun serialize(encoder: Encoder, value: JsonPrimitive) = JsonElementSerializer.serialize(encoder, value)
}
