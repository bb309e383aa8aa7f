package phase

import app.httpresponse.HttpResponseParams
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.parameter
import pipeline.Phase

/**
 * A phase that sends one HTTP call and hands on its response.
 */
abstract class BasePhase<Params : BaseParams> : Phase<Params, HttpResponseParams> {

    /** Adds the call's query parameters to the request. */
    fun HttpRequestBuilder.configureRequest(params: Params) {
        // Only query parameters are applied here; fullPath and extraHeaders are left to each
        // phase.
        params.urlParameters.forEach { (key, value) -> parameter(key, value) }
    }

    /**
     * Lets callers without the receiver scope apply the parameters.
     */
    fun applyParams(builder: HttpRequestBuilder, params: Params) = builder.configureRequest(params)
}
