package app.result2

import api.ApiException
import io.ktor.client.plugins.ServerResponseException
import io.ktor.client.plugins.ClientRequestException
import pipeline.Phase
import kotlinx.serialization.SerializationException
import java.io.IOException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

/**
 * The `ResponseErrorMapper` maps the failure of a [Result] to a variant of the [ApiException]. A successful [Result] is passed on unchanged. The underlying [Throwable] is handed to the [ApiException] that is created for it.
 * @param ResponseType The type of the expected response.
 * @return The [Result] with the given [ResponseType] for success or an [ApiException] to indicate an error.
 */
class ResponseErrorMapper<ResponseType> : Phase<ResultParams<ResponseType>, Result<ResponseType>> {

    /**
     * Only the failure side is mapped. A success value is rewrapped untouched.
     */
    override suspend fun process(input: ResultParams<ResponseType>): Result<ResponseType> =
        input.serializationResult.fold(
            onSuccess = { Result.success(it) },
            onFailure = { Result.failure(mapError(it)) }
        )

    /**
     * Branches are tried top to bottom and the first match wins, so their order decides which
     * variant a throwable becomes. An ApiException that matches no earlier branch is returned as
     * it is, and anything unmatched becomes ValidationException2.
     */
    fun mapError(e: Throwable): ApiException = when (e) {
        is SerializationException -> ApiException.ParseException2(e)
        is ClientRequestException -> ApiException.HttpException(e)
        is ServerResponseException -> ApiException.RequestException(e)
        is IOException -> ApiException.NetworkException(e)
        is ApiException -> e
        is SocketTimeoutException -> ApiException.NetworkException(e)
        is UnknownHostException -> ApiException.NetworkException(e)
        else -> ApiException.ValidationException2(e)
    }
}
