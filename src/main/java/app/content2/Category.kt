/*
 * Holds one category's id and title, plus an optional type, link and logo address.
 */
package app.content2

data class Category(
    val id: Int,
    val type: String?,
    val title: String,
    val url: String?,
    val logoUrl: String?
)
