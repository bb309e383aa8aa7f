/*
 * Input to the response phase: a request outcome, either success or failure.
 */
package app.httpresponse

import io.ktor.client.statement.HttpResponse

data class HttpResponseParams(val httpResponseResult: Result<HttpResponse>)
