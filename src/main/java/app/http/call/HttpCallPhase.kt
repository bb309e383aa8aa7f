/*
 * Runs one Ktor request built from HttpCallParams and wraps the result in HttpResponseParams,
 * whether it succeeded or threw. The request is built in this order: URL, method, content type,
 * configureRequest, body, then extra headers.
 */
package app.http.call

import app.http.headers.addHeader
import app.httpresponse.HttpResponseParams
import client.ClientWrapper
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.forms.FormDataContent
import io.ktor.client.request.headers
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import io.ktor.client.utils.EmptyContent
import io.ktor.http.ContentType
import io.ktor.http.content.OutgoingContent
import io.ktor.http.contentType
import io.ktor.util.InternalAPI
import io.ktor.util.reflect.typeInfo
import phase.BasePhase

internal class HttpCallPhase(
    private val clientWrapper: ClientWrapper
) : BasePhase<HttpCallParams>() {
    /**
     * The opt-in is required because body and bodyType are assigned directly.
     */
    @OptIn(InternalAPI::class)
    override suspend fun process(params: HttpCallParams): HttpResponseParams = HttpResponseParams(
        runCatching {
            val client = clientWrapper.client()

            HttpRequestBuilder()
                .apply {
                    url(params.fullPath)
                    method = params.requestMethod.httpMethod
                    // Form bodies keep their own form content type, so JSON is declared only for
                    // other bodies.
                    if (params.body !is FormDataContent) {
                        contentType(ContentType.Application.Json)
                    }
                    configureRequest(params)
                    // Same body handling as setBody with a body of static type Any
                    when (val body = params.body) {
                        null -> {
                            this.body = EmptyContent
                            bodyType = null
                        }
                        is OutgoingContent -> {
                            this.body = body
                            bodyType = null
                        }
                        else -> {
                            this.body = body
                            // Plain objects are tagged as Any, so the client's plugins handle
                            // conversion; OutgoingContent is sent unchanged.
                            bodyType = typeInfo<Any>()
                        }
                    }
                    // Extra headers are applied last, after the content type and body.
                    headers { params.extraHeaders.forEach { addHeader(it) } }
                }
                .let { HttpStatement(it, client).execute() }
        }
    )
}
