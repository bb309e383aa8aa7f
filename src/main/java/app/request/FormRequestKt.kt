/*
 * Supplies the request Phase as a FormRequestMapper that holds a base path, base URL parameters
 * and headers for every request.
 */
package app.request

import app.httpform.FormHttpCallParams
import pipeline.Phase

fun create(
    basePath: String,
    baseUrlParams: Map<String, Any>,
    extraHeaders: Map<String, String>
): Phase<FormRequestParams, FormHttpCallParams> {
    return FormRequestMapper(basePath, baseUrlParams, extraHeaders)
}
