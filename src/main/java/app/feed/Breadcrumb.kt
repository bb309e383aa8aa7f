/*
 * A breadcrumb's shown name and the callback that opens it.
 */
package app.feed

data class Breadcrumb(
    val name: String,
    val openBreadcrumbCallback: () -> Unit
)
