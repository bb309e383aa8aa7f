package app.content2

/**
 * The id defaults to null when none is given.
 */
data class Image2(
    val url: String,
    val description: String?,
    val ratio: Float,
    val id: Int? = null
)
