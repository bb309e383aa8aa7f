/*
 * Holds one video item as a ContentItem, adding its own playable and comments flags to the content
 * fields it overrides.
 */
package app.content

import app.content2.Category
import app.content2.ImageSet

/**
 * As a data class, equality, hashing and copy cover every constructor field, including the
 * nullable editor and modifyDateRaw.
 */
data class Video(
    override val id: Int,
    override val title: String,
    override val url: String,
    override val images: ImageSet,
    val playable: Boolean,
    override val editor: Editor?,
    override val likesCount: Int,
    override val commentsCount: Int,
    override val breadcrumbs: List<Category>,
    override val modifyDateRaw: Long?,
    val comments: Boolean,
    override val durationInSeconds: Int,
) : ContentItem() {
}
