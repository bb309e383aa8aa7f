/*
 * Pipeline phase that turns an HTTP response outcome into SerializationParams holding the body
 * text. checkPolicy passes an earlier failure straight through, then applies the policy. Lenient
 * rejects only 5xx statuses, while Strict also rejects every non-2xx status. Rejections become
 * failed results wrapped in ApiException variants. A response that passes has its body read, and
 * any read error is captured as a failure too.
 */
package app.httpresponse

import api.ApiException
import io.ktor.client.plugins.ServerResponseException
import io.ktor.client.statement.bodyAsText
import io.ktor.client.statement.HttpResponse
import pipeline.Phase
import serialization.SerializationParams

class HttpResponseProcessingPhase(
    private val httpResponseHandlingPolicy: HttpResponseHandlingPolicy
) : Phase<HttpResponseParams, SerializationParams> {

    companion object {
        /**
         * Both ranges are inclusive. For example, 204 is a success, 404 falls in neither range,
         * and 503 is a server error.
         */
        private val successRange = 200..299
        private val serverErrorRange = 500..599
    }

    override suspend fun process(input: HttpResponseParams): SerializationParams {
        // getOrElse returns from process early, so the body of a rejected response is never read.
        val response = checkPolicy(input.httpResponseResult).getOrElse { error ->
            return SerializationParams(Result.failure(error))
        }

        // A failure while reading the body becomes a failed result instead of being thrown.
        return SerializationParams(runCatching { response.bodyAsText() })
    }

    private fun checkPolicy(result: Result<HttpResponse>): Result<HttpResponse> {
        if (result.isFailure) {
            return result
        }
        val response = result.getOrThrow()

        return when (httpResponseHandlingPolicy) {
            HttpResponseHandlingPolicy.Lenient -> {
                // Under Lenient, a 404 or 302 counts as success and its body is still read.
                if (response.status.value in serverErrorRange) {
                    Result.failure(
                        ApiException.ParseException2(
                            ServerResponseException(
                                response,
                                "Policy error status"
                            )
                        )
                    )
                } else {
                    Result.success(response)
                }
            }
            HttpResponseHandlingPolicy.Strict -> {
                with(response.status.value) {
                    // The 5xx check comes before the non-2xx branch, so 503 becomes
                    // ParseException2 and never reaches handleErrorStatus.
                    when {
                        this in serverErrorRange -> Result.failure(
                            ApiException.ParseException2(
                                ServerResponseException(
                                    response,
                                    "Policy error status"
                                )
                            )
                        )
                        this !in successRange -> handleErrorStatus(response)
                        else -> Result.success(response)
                    }
                }
            }
        }
    }

    private fun handleErrorStatus(response: HttpResponse): Result<HttpResponse> {
        // Reached for statuses outside 200..599, such as 404 or 302. A 401 maps to
        // ServerException; any other status maps to HttpException.
        return if (response.status.value == 401) {
            Result.failure(
                ApiException.ServerException(
                    io.ktor.client.plugins.ClientRequestException(
                        response,
                        "Policy error status"
                    )
                )
            )

        } else {
            Result.failure(
                ApiException.HttpException(
                    io.ktor.client.plugins.ClientRequestException(
                        response,
                        "Policy error status"
                    )
                )
            )
        }
    }
}
