/*
 * Carries the serialization result that ResponseErrorMapper passes through on success or maps to
 * an ApiException on failure.
 */
package app.result2

data class ResultParams<ResponseType>(

    val serializationResult: Result<ResponseType>,

    )
