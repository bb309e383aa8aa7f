/*
 * Encodes a JsonObject as a map from string keys to JSON elements and decodes it back from such a
 * map, while its other serializer members are taken from the JsonElement serializer.
 */
package json

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * [KSerializer] to read/write instances of [JsonObject].
 */
public object JsonObjectSerializer : KSerializer<JsonObject> by (JsonElement.serializer() as KSerializer<JsonObject>) {
    private val mapSerializer = MapSerializer(String.serializer(), JsonElementSerializer)

    /**
     * Only the content map is written, so the output is the object's entries in map form.
     */
    override fun serialize(encoder: Encoder, value: JsonObject) { mapSerializer.serialize(encoder, value.content) }

    override fun deserialize(decoder: Decoder): JsonObject {
        verify(decoder)
        return JsonObject(mapSerializer.deserialize(decoder))
    }
}
