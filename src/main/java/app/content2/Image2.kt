/*
 * Describes one image by its address, optional accessibility text, aspect ratio and optional id.
 */
package app.content2

data class Image2(
    val url: String,
    val contentDescription: String?,
    val aspectRatio: Float,
    val id: Int? = null
)
