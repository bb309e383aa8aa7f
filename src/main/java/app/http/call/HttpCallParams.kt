/*
 * Input to the HTTP call phase: path, URL parameters and extra headers from BaseParams, plus the
 * method and body.
 */
package app.http.call

import phase.BaseParams
import request.RequestMethod

data class HttpCallParams(
    override val fullPath: String,
    override val urlParameters: Map<String, Any>,
    val requestMethod: RequestMethod,
    val body: Any,
    override val extraHeaders: Map<String, String>
) : BaseParams()
