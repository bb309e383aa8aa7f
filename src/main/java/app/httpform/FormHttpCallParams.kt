package app.httpform

import app.httpcall.PhaseInput

/**
 * Input for a form POST; formParams become the URL-encoded body.
 */
data class FormHttpCallParams(
    override val fullPath: String,
    override val urlParameters: Map<String, Any>,
    override val extraHeaders: Map<String, String>,
    val formParams: Map<String, String>
) : PhaseInput()
