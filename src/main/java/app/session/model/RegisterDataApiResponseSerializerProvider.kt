/*
 * Reads registration data that may arrive as a list or an object, yielding null for the list form
 * and the decoded object otherwise.
 */
package app.session.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer

object RegisterDataApiResponseSerializerProvider : KSerializer<RegisterDataApiResponse?> {
    override val descriptor = RegisterDataApiResponse.serializer().descriptor

    override fun deserialize(decoder: Decoder): RegisterDataApiResponse? {
        return try {
            // a list in place of the object means there is no data
            decoder.decodeSerializableValue(ListSerializer(Unit.serializer()))
            null
        } catch (e: SerializationException) {
            decoder.decodeSerializableValue(RegisterDataApiResponse.serializer())
        }
    }

    override fun serialize(encoder: Encoder, value: RegisterDataApiResponse?) {
        // Null is written as JSON null; serialize never writes the list form.
        encoder.encodeNullableSerializableValue(RegisterDataApiResponse.serializer(), value)
    }
}
