package app.result2

import pipeline.Phase

/**
 * Create a [ResponseErrorMapper] as [Phase].
 * @return The [ResponseErrorMapper].
 */
inline fun <reified ResponseType> create(): Phase<ResultParams<ResponseType>, Result<ResponseType>> =
    ResponseErrorMapper<ResponseType>()
