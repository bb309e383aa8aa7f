/*
 * Implements ApiClientService by forwarding each call unchanged to a wrapped client, which by
 * default is built by ApiClientFactory.create. Every method passes its arguments through in the
 * same order and returns the inner Result untouched, so HTTP handling, errors and deserialization
 * all come from the wrapped client. Passing a different apiClientService to the constructor
 * changes the behaviour of all six methods at once.
 */
package app.tokenizer

import api.ApiClientFactory
import api.ApiClientService
import io.ktor.http.HttpMethod
import kotlinx.serialization.DeserializationStrategy

class DelegatingApiClient(
    val apiClientService: ApiClientService = ApiClientFactory.create("")
) : ApiClientService {

    /**
     * The byte payload is handed on as is, and no headers are added here.
     */
    override suspend fun <ResponseType : Any> postBytes(
        url: String,
        typeInfo: DeserializationStrategy<ResponseType>,
        params: Map<String, Any?>,
        headers: Map<String, String>,
        body: ByteArray
    ): Result<ResponseType> {
        return apiClientService.postBytes(
            url,
            typeInfo,
            params,
            headers,
            body
        )
    }

    /**
     * Form fields and the raw body string are passed on together; this class does not combine or
     * check them.
     */
    override suspend fun <ResponseType : Any> postForm(
        url: String,
        typeInfo: DeserializationStrategy<ResponseType>,
        params: Map<String, Any?>,
        headers: Map<String, String>,
        form: Map<String, String>,
        body: String
    ): Result<ResponseType> {
        return apiClientService.postForm(
            url,
            typeInfo,
            params,
            headers,
            form,
            body
        )
    }

    /**
     * Unlike the post methods, body comes before headers here, and the delegated call keeps that
     * order.
     */
    override suspend fun <ResponseType : Any> put(
        url: String,
        typeInfo: DeserializationStrategy<ResponseType>,
        params: Map<String, Any?>,
        body: Any?,
        headers: Map<String, String>
    ): Result<ResponseType> {

        return apiClientService.put(
            url,
            typeInfo,
            params,
            body,
            headers
        )
    }

    /**
     * Reports the wrapped client's base URL, so with the default client it is whatever
     * ApiClientFactory configured.
     */
    override fun getBaseUrl(): String {
        return apiClientService.getBaseUrl()
    }

    /**
     * The generic entry point with an explicit HttpMethod; its ResponseType has no Any bound, so
     * nullable response types pass through too.
     */
    override suspend fun <ResponseType> request(
        method: HttpMethod,
        url: String,
        typeInfo: DeserializationStrategy<ResponseType>,
        params: Map<String, Any?>,
        body: Any?,
        headers: Map<String, String>
    ): Result<ResponseType> {
        return apiClientService.request(
            method,
            url,
            typeInfo,
            params,
            body,
            headers
        )
    }

    /**
     * A bodiless fetch whose params and headers go through untouched.
     */
    override suspend fun <ResponseType : Any> get(
        url: String,
        typeInfo: DeserializationStrategy<ResponseType>,
        params: Map<String, Any?>,
        headers: Map<String, String>
    ): Result<ResponseType> {

        return apiClientService.get(
            url,
            typeInfo,
            params,
            headers
        )
    }
}
