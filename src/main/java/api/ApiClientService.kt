/*
 * Defines how the app calls its backend: one abstract request, plus helpers that fix the HTTP
 * method or wrap the body in Ktor content and then hand it to that request. The form, multipart
 * and byte helpers build OutgoingContent, which the factory's implementation sends unchanged with
 * its own content type. Every helper comes back as the same Result of the decoded type.
 */
package api

import io.ktor.client.request.forms.FormDataContent
import io.ktor.client.request.forms.MultiPartFormDataContent
import io.ktor.client.request.forms.formData
import io.ktor.http.ContentType
import io.ktor.http.Headers
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpMethod
import io.ktor.http.Parameters
import io.ktor.http.content.ByteArrayContent
import io.ktor.http.content.TextContent
import kotlinx.serialization.DeserializationStrategy

/**
 * Calls the app's backend. A relative url is resolved against [getBaseUrl]; every call returns the
 * decoded body or a failure carrying an [ApiException].
 */
interface ApiClientService {

    /**
     * In the factory's implementation this is the base url with any trailing slash removed.
     */
    fun getBaseUrl(): String

    /**
     * The body may be a map (sent as JSON), a string, a byte array or ready Ktor content.
     */
    suspend fun <ResponseType> request(
        method: HttpMethod,
        url: String,
        type: DeserializationStrategy<ResponseType>,
        queryParams: Map<String, Any?> = emptyMap(),
        body: Any? = null,
        headers: Map<String, String> = emptyMap()
    ): Result<ResponseType>

    /** Without a method a call with a body is a POST and one without a GET. */
    suspend fun <ResponseType> request(
        url: String,
        type: DeserializationStrategy<ResponseType>,
        queryParams: Map<String, Any?> = emptyMap(),
        body: Any? = null,
        headers: Map<String, String> = emptyMap()
    ): Result<ResponseType> =
        request(if (body == null) HttpMethod.Get else HttpMethod.Post, url, type, queryParams, body, headers)

    /**
     * Sends no body and lets the url and query parameters carry the whole request.
     */
    suspend fun <ResponseType : Any> get(
        url: String,
        type: DeserializationStrategy<ResponseType>,
        queryParams: Map<String, Any?> = emptyMap(),
        headers: Map<String, String> = emptyMap()
    ): Result<ResponseType> = request(HttpMethod.Get, url, type, queryParams, headers = headers)

    /**
     * A null body still sends a POST, with no content. The method-less request would send a GET in
     * that case.
     */
    suspend fun <ResponseType> post(
        url: String,
        type: DeserializationStrategy<ResponseType>,
        queryParams: Map<String, Any?> = emptyMap(),
        body: Any? = null,
        headers: Map<String, String> = emptyMap()
    ): Result<ResponseType> = request(HttpMethod.Post, url, type, queryParams, body, headers)

    /**
     * The body follows the same conversion rules as request: a map is sent as JSON, a String as
     * text, and ready content as it is.
     */
    suspend fun <ResponseType : Any> put(
        url: String,
        type: DeserializationStrategy<ResponseType>,
        queryParams: Map<String, Any?> = emptyMap(),
        body: Any? = null,
        headers: Map<String, String> = emptyMap()
    ): Result<ResponseType> = request(HttpMethod.Put, url, type, queryParams, body, headers)

    /** POSTs [form] URL-encoded. */
    suspend fun <ResponseType : Any> submitForm(
        url: String,
        type: DeserializationStrategy<ResponseType>,
        queryParams: Map<String, Any?> = emptyMap(),
        headers: Map<String, String> = emptyMap(),
        form: Map<String, String>,
        boundary: String? = null
    ): Result<ResponseType> = request(
        HttpMethod.Post, url, type, queryParams,
        FormDataContent(Parameters.build { form.forEach { (key, value) -> append(key, value) } }),
        headers
    )

    /** POSTs [image] as the multipart part "profile_image". */
    suspend fun <ResponseType : Any> submitImage(
        url: String,
        type: DeserializationStrategy<ResponseType>,
        queryParams: Map<String, Any?> = emptyMap(),
        headers: Map<String, String> = emptyMap(),
        image: ByteArray
    ): Result<ResponseType> = request(
        HttpMethod.Post, url, type, queryParams,
        MultiPartFormDataContent(formData {
            // The part's Content-Disposition always names the file profile_picture.png, whatever
            // bytes are sent.
            append(
                "profile_image", image,
                Headers.build { append(HttpHeaders.ContentDisposition, "filename=profile_picture.png") }
            )
        }),
        headers
    )

    /** POSTs [form] URL-encoded, or [body] as text when the form is empty. */
    suspend fun <ResponseType : Any> postForm(
        url: String,
        type: DeserializationStrategy<ResponseType>,
        queryParams: Map<String, Any?> = emptyMap(),
        headers: Map<String, String> = emptyMap(),
        form: Map<String, String> = emptyMap(),
        body: String = ""
    ): Result<ResponseType> =
        if (form.isEmpty()) request(HttpMethod.Post, url, type, queryParams, TextContent(body, ContentType.Application.FormUrlEncoded), headers)
        else submitForm(url, type, queryParams, headers, form)

    /**
     * The bytes are wrapped as application/octet-stream, so the content type is set here. Passing
     * a bare ByteArray to request leaves that to Ktor.
     */
    suspend fun <ResponseType : Any> postBytes(
        url: String,
        type: DeserializationStrategy<ResponseType>,
        queryParams: Map<String, Any?> = emptyMap(),
        headers: Map<String, String> = emptyMap(),
        body: ByteArray
    ): Result<ResponseType> =
        request(HttpMethod.Post, url, type, queryParams, ByteArrayContent(body, ContentType.Application.OctetStream), headers)
}
