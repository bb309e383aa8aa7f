/*
 * The per-request path, URL parameters and form fields that FormRequestMapper merges with its
 * fixed values.
 */
package app.request

data class FormRequestParams(
    val path: String,
    val urlParameters: Map<String, Any>,
    val formParams: Map<String, String>
)
