/*
 * Builds the app's HTTP client and runs every request through a processing pipeline. create wraps
 * an OkHttp-backed Ktor client in KtorApiClientService. That service builds each request from the
 * url, the parameters, the headers and the body. Anything thrown while sending is captured in a
 * Result, and the response goes to a pipeline that applies the status policy, decodes the body
 * with its Json and maps errors. expectSuccess is false, so Ktor itself never fails a call on its
 * status, and the policy phase decides that.
 */
package api

import app.httpresponse.HttpResponseHandlingPolicy
import app.httpresponse.HttpResponseParams
import app.httpresponse.createProcessingPhase
import app.result2.ResponseErrorMapper
import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.header
import io.ktor.client.request.parameter
import io.ktor.client.request.request
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.content.OutgoingContent
import io.ktor.http.content.TextContent
import json.JsonDeserializer
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.JsonArray
import okhttp3.logging.HttpLoggingInterceptor
import pipeline.createPipeline
import serialization.SerializationPhase

object ApiClientFactory {

    /**
     * A client on the OkHttp engine. Relative urls are appended to [baseUrl], [baseUrlParams] go
     * with every request, and [httpResponseHandlingPolicy] decides which statuses fail.
     */
    fun create(
        baseUrl: String,
        baseUrlParams: Map<String, String> = emptyMap(),
        httpResponseHandlingPolicy: HttpResponseHandlingPolicy = HttpResponseHandlingPolicy.Lenient,
        debug: Boolean = false
    ): ApiClientService = KtorApiClientService(
        baseUrl.trimEnd('/'),
        baseUrlParams,
        httpResponseHandlingPolicy,
        HttpClient(OkHttp) {
            // Without this, Ktor would throw on 4xx and 5xx responses, and those responses would
            // never reach the policy phase.
            expectSuccess = false
            // Logging is added only when debug is set; BASIC logs only the request and response
            // lines.
            if (debug) engine {
                addInterceptor(HttpLoggingInterceptor().apply { level = HttpLoggingInterceptor.Level.BASIC })
            }
        }
    )
}

private class KtorApiClientService(
    private val baseUrl: String,
    private val baseUrlParams: Map<String, String>,
    private val policy: HttpResponseHandlingPolicy,
    private val client: HttpClient
) : ApiClientService {

    /**
     * Unknown server fields are ignored, and lenient parsing is on. A null or unknown value for a
     * field that has a default takes that default. Missing nullable fields decode as null.
     */
    private val json = Json { ignoreUnknownKeys = true; isLenient = true; coerceInputValues = true; explicitNulls = false }

    /**
     * Gives the trimmed url, with no trailing slash.
     */
    override fun getBaseUrl(): String = baseUrl

    override suspend fun <ResponseType> request(
        method: HttpMethod,
        url: String,
        type: DeserializationStrategy<ResponseType>,
        queryParams: Map<String, Any?>,
        body: Any?,
        headers: Map<String, String>
    ): Result<ResponseType> {
        // A thrown send error, such as a failed connection, becomes a failed Result inside
        // HttpResponseParams instead of leaving this method, so the pipeline handles it too.
        val response = HttpResponseParams(runCatching {
            client.request(HttpRequestBuilder().apply {
                this.method = method
                // A url starting with "http" (which covers https) is used as given, and any other
                // url gets the base url in front. Below, the base params and the call's params are
                // merged, with the call's value winning on a shared key. Null values are dropped
                // and collections are joined by commas, so ids = listOf(1, 2) is sent as ids=1,2.
                url(if (url.startsWith("http")) url else baseUrl + url)
                (baseUrlParams + queryParams).forEach { (key, value) ->
                    if (value != null) parameter(key, if (value is Collection<*>) value.joinToString(",") else value)
                }
                headers.forEach { (key, value) -> header(key, value) }
                // Ready Ktor content is sent unchanged, so form, multipart and byte content keep
                // their own content types. A String goes as text/plain, and any other non-null
                // value is turned into JSON by toJson.
                when (body) {
                    null -> Unit
                    is OutgoingContent -> setBody(body)
                    is String -> setBody(TextContent(body, ContentType.Text.Plain))
                    is ByteArray -> setBody(body)
                    else -> setBody(TextContent(toJson(body).toString(), ContentType.Application.Json))
                }
            })
        })
        // The phases are registered in this order: status handling, then decoding into type, then
        // error mapping.
        return createPipeline(createProcessingPhase(policy))
            .register(SerializationPhase(JsonDeserializer(json), type))
            .register(ResponseErrorMapper())
            .process(response)
    }

    /**
     * Converts recursively. Map keys are turned into text with toString, and collections become
     * arrays. Any other object becomes a string primitive of its toString, so mapOf("id" to 5,
     * "tags" to listOf("a")) gives {"id":5,"tags":["a"]}.
     */
    private fun toJson(value: Any?): JsonElement = when (value) {
        null -> JsonNull
        is JsonElement -> value
        is Number -> JsonPrimitive(value)
        is Boolean -> JsonPrimitive(value)
        is Map<*, *> -> JsonObject(value.entries.associate { it.key.toString() to toJson(it.value) })
        is Collection<*> -> JsonArray(value.map { toJson(it) })
        else -> JsonPrimitive(value.toString())
    }
}
