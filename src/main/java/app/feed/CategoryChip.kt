/*
 * A category chip's shown name and its click handler.
 */
package app.feed

data class CategoryChip(
    val name: String,
    val onClick: () -> Unit
)
