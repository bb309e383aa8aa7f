/*
 * Request description whose form fields become the url-encoded body in FormHttpCallPhase.
 */
package app.httpform

import phase.BaseParams

data class FormHttpCallParams(
    override val fullPath: String,
    override val urlParameters: Map<String, Any>,
    override val extraHeaders: Map<String, String>,
    val formParams: Map<String, String>
) : BaseParams()
