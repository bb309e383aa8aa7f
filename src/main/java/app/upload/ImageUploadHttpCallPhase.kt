/*
 * Sends one image upload as a multipart POST and wraps the outcome in HttpResponseParams. The
 * process method takes the client from the wrapper, builds the form parts from the image bytes,
 * then fills a request builder with the method, body and URL. It applies configureRequest and then
 * the extra headers before executing the statement.
 */
package app.upload

import client.ClientWrapper
import app.http.headers.addHeader
import phase.BasePhase
import app.httpresponse.HttpResponseParams
import io.ktor.client.request.headers
import io.ktor.client.request.url
import io.ktor.util.InternalAPI

class ImageUploadHttpCallPhase(
    private val clientWrapper: ClientWrapper
) : BasePhase<ImageUploadHttpCallParams>() {

    /**
     * The opt-in covers assigning the request body directly on the builder, which Ktor marks as
     * internal API.
     */
    @OptIn(InternalAPI::class)
    override suspend fun process(params: ImageUploadHttpCallParams): HttpResponseParams {
        // runCatching turns any thrown exception into a failed Result, so failures reach
        // HttpResponseParams instead of escaping process.
        val result = runCatching {
            val client = clientWrapper.client()
            val fullPath = params.fullPath
            val parts = formParts(params.imageBytes)
            // multipart POST to the full path, then the extra headers
            val builder = io.ktor.client.request.HttpRequestBuilder()
            builder.method = io.ktor.http.HttpMethod.Post
            builder.body = io.ktor.client.request.forms.MultiPartFormDataContent(parts)
            builder.bodyType = null
            builder.url(fullPath)
            builder.configureRequest(params)
            // The extra headers are added after configureRequest has run, each through addHeader.
            builder.headers {
                params.extraHeaders.forEach { addHeader(it) }
            }
            io.ktor.client.statement.HttpStatement(builder, client).execute()
        }

        return HttpResponseParams(result)
    }

    companion object
}
