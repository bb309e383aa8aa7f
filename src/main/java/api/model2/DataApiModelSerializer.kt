/*
 * Wraps the generated DataApiModel serializer so that a JSON null decodes to an empty model
 * instead of failing, while encoding goes through the generated serializer unchanged.
 * DataListApiModel selects this class for its data field.
 */
package api.model2

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

class DataApiModelSerializer<ApiModelType>(private val dataSerializer: KSerializer<ApiModelType>) :
    KSerializer<DataApiModel<ApiModelType>> {
    override val descriptor: SerialDescriptor = dataSerializer.descriptor

    // A missing or null payload falls back to an empty list
    override fun deserialize(decoder: Decoder): DataApiModel<ApiModelType> {
        // The nullable form of the generated serializer returns null for a JSON null, and the
        // elvis then supplies count 0 with no items.
        return DataApiModel.serializer(dataSerializer).nullable.deserialize(decoder)
            ?: DataApiModel<ApiModelType>(
                count = 0,
                items = listOf()
            )
    }

    override fun serialize(encoder: Encoder, value: DataApiModel<ApiModelType>) {
        // A model built from a null input re-encodes as "total_count" 0 with an empty items list,
        // not as null.
        encoder.encodeSerializableValue(DataApiModel.serializer(dataSerializer), value)
    }
}
