package app.httpform

import app.http.client.ClientWrapper
import app.http.headers.addHeader
import app.httpcall.HttpCallPhase
import app.httpresponse.HttpResponseParams
import io.ktor.client.request.forms.submitForm
import io.ktor.client.request.headers
import io.ktor.http.Parameters

class FormHttpCallPhase(
    private val clientWrapper: ClientWrapper
) : HttpCallPhase<FormHttpCallParams>() {
    /**
     * Order follows the map's iteration order; each key is appended once.
     */
    private fun toFormBody(map: Map<String, String>): Parameters {
        return Parameters.build {
            for (entry in map) {
                append(entry.key, entry.value)
            }
        }
    }

    /**
     * Never throws for request failures; runCatching puts success or failure into
     * HttpResponseParams for the next phase.
     */
    override suspend fun process(input: FormHttpCallParams): HttpResponseParams {
        val result = runCatching {
            clientWrapper.client().submitForm(input.fullPath, toFormBody(input.formParams)) {
                applyParams(this, input)
                headers {
                    // Extra headers are added after applyParams so both contribute to the request.
                    for (entry in input.extraHeaders) {
                        addHeader(this, entry)
                    }
                }
            }
        }
        return HttpResponseParams(result)
    }
}
