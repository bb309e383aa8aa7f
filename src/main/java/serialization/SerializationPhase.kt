/*
 * Builds a pipeline phase that turns a Result of text into ResultParams holding a deserialized
 * value. The factory keeps the implementation class private.
 */
package serialization

import app.result2.ResultParams
import json.JsonDeserializer
import kotlinx.serialization.DeserializationStrategy
import pipeline.Phase

@Suppress("FunctionName")
fun <ResponseType> SerializationPhase(
    jsonDeserializer: JsonDeserializer,
    deserializationStrategy: DeserializationStrategy<ResponseType>
): Phase<SerializationParams, ResultParams<ResponseType>> {
    return SerializationPhaseImpl<ResponseType>(jsonDeserializer, deserializationStrategy)
}

/**
 * Serialization phase.
 * Returns ResultParams object encompassing serialized object or failure result.
 */
private class SerializationPhaseImpl<ResponseType> (
    private val jsonDeserializer: JsonDeserializer,
    private val deserializationStrategy: DeserializationStrategy<ResponseType>

) : Phase<SerializationParams, ResultParams<ResponseType>> {

    /**
     * An upstream failure skips the deserializer and passes through unchanged. Text that makes the
     * deserializer throw yields a failure carrying that exception instead of propagating it.
     */
    override suspend fun process(input: SerializationParams): ResultParams<ResponseType> {
        return input.textToSerialize
            .mapCatching {
                jsonDeserializer.deserialize(deserializationStrategy, it)
            }.fold(
                onSuccess = {
                    ResultParams(Result.success(it))
                },
                onFailure = {
                    ResultParams(Result.failure(it))
                }
            )
    }
}
