/*
 * Pipeline phase that sends the input's form fields as a url-encoded form via Ktor's submitForm on
 * the wrapped client. It also applies the base phase's params and adds each extra header.
 */
package app.httpform

import client.ClientWrapper
import app.http.headers.addHeader
import phase.BasePhase
import app.httpresponse.HttpResponseParams
import io.ktor.client.request.forms.submitForm
import io.ktor.client.request.headers
import io.ktor.http.Parameters

class FormHttpCallPhase(
    private val clientWrapper: ClientWrapper
) : BasePhase<FormHttpCallParams>() {
    private fun toFormBody(map: Map<String, String>): Parameters {
        return Parameters.build {
            for (entry in map) {
                append(entry.key, entry.value)
            }
        }
    }

    override suspend fun process(input: FormHttpCallParams): HttpResponseParams {
        // Thrown exceptions are stored in the Result instead of propagating out of process.
        val result = runCatching {
            clientWrapper.client().submitForm(input.fullPath, toFormBody(input.formParams)) {
                applyParams(this, input)
                headers {
                    for (entry in input.extraHeaders) {
                        addHeader(entry)
                    }
                }
            }
        }
        return HttpResponseParams(result)
    }
}
