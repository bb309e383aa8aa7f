package app.contact.api

import app.session.model.RegisterDataApiResponse
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@OptIn(ExperimentalSerializationApi::class)
object ContactResponseDataNullableSerializer : KSerializer<ContactResponseDataApiModel?> {
    /**
     * The descriptor is borrowed from another model rather than derived from this one.
     */
    override val descriptor = RegisterDataApiResponse.serializer().descriptor

    override fun deserialize(decoder: Decoder): ContactResponseDataApiModel? {
        // An array in place of the data object means there is no data, so it is treated as null.
        // Otherwise the value is read as the data model.
        return try {
            // Succeeds only when the value is an array of elements that decode as Unit.
            decoder.decodeSerializableValue(
                ListSerializer(Unit.serializer())
            )
            null
        } catch (e: SerializationException) {
            // Retries on the same decoder after the array attempt failed, which relies on the
            // decoder letting the value be read again.
            decoder.decodeSerializableValue(
                ContactResponseDataApiModel.serializer()
            )
        }
    }

    override fun serialize(encoder: Encoder, value: ContactResponseDataApiModel?) {
        // A null value is encoded as null, never as the array form accepted when decoding.
        encoder.encodeNullableSerializableValue(
            ContactResponseDataApiModel.serializer(),
            value
        )
    }
}
