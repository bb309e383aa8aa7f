package app.contact.api

import app.session.model.RegisterDataApiResponse
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonDecoder

@OptIn(ExperimentalSerializationApi::class)
object ContactResponseDataNullableSerializer : KSerializer<ContactResponseDataApiModel?> {
    /**
     * The descriptor is borrowed from another model rather than derived from this one.
     */
    override val descriptor = RegisterDataApiResponse.serializer().descriptor

    override fun deserialize(decoder: Decoder): ContactResponseDataApiModel? {
        // An array in place of the data object means there is no data, so it is treated as null.
        // Otherwise the value is read as the data model. The value is read once, as a JSON tree,
        // since a streaming decoder cannot read it again.
        val element = (decoder as JsonDecoder).decodeJsonElement()
        return if (element is JsonArray) null
        else decoder.json.decodeFromJsonElement(ContactResponseDataApiModel.serializer(), element)
    }

    override fun serialize(encoder: Encoder, value: ContactResponseDataApiModel?) {
        // A null value is encoded as null, never as the array form accepted when decoding.
        encoder.encodeNullableSerializableValue(
            ContactResponseDataApiModel.serializer(),
            value
        )
    }
}
