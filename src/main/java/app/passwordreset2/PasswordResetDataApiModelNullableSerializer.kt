package app.passwordreset2

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonDecoder

/**
 * The server sends "data" either as an array or as an object; this serializer maps the array form
 * to null.
 */
object PasswordResetDataApiModelNullableSerializer : KSerializer<PasswordResetDataApiModel?> {
    override val descriptor: SerialDescriptor = PasswordResetDataApiModel.serializer().descriptor
    /**
     * First tries an array of Unit values, so "[]" gives null; any other shape throws and falls
     * back to the object decoder.
     */
    override fun deserialize(decoder: Decoder): PasswordResetDataApiModel? {
        // Если данные пришли списком, объекта нет. The value is read once, as a JSON tree, since a
        // streaming decoder cannot read it again.
        val element = (decoder as JsonDecoder).decodeJsonElement()
        return if (element is JsonArray) null
        else decoder.json.decodeFromJsonElement(PasswordResetDataApiModel.serializer(), element)
    }
    /**
     * Writes null as JSON null, not as an empty array, so a round trip does not reproduce the
     * array form.
     */
    override fun serialize(encoder: Encoder, value: PasswordResetDataApiModel?) {
        encoder.encodeNullableSerializableValue(PasswordResetDataApiModel.serializer(), value)
    }
}
