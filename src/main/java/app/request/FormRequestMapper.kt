/*
 * Turns a per-request FormRequestParams into FormHttpCallParams by adding the mapper's fixed base
 * path, URL parameters and headers.
 */
package app.request

import app.httpform.FormHttpCallParams
import pipeline.Phase

class FormRequestMapper(
    private val basePath: String,
    private val baseUrlParams: Map<String, Any>,
    private val extraHeaders: Map<String, String>,
) : Phase<FormRequestParams, FormHttpCallParams> {

    override suspend fun process(input: FormRequestParams): FormHttpCallParams {
        // Plain concatenation with no separator added, so "/api" + "/login" gives "/api/login".
        val fullPath = basePath + input.path
        // On a duplicate key the request's value replaces the base value, because Map plus keeps
        // the right-hand entry.
        val urlParameters = baseUrlParams + input.urlParameters
        val formParams = input.formParams
        return FormHttpCallParams(fullPath, urlParameters, extraHeaders, formParams)
    }
}
