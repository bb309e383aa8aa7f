/*
 * Audio entry in the content feed: a ContentItem with images, optional editor, breadcrumbs and
 * counts, plus a stream address in audioUrl and a real durationInSeconds that overrides the zero
 * default.
 */
package app.content

import app.content2.Category
import app.content2.ImageSet

data class Audio(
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
    val audioUrl: String,
    override val durationInSeconds: Int
) : ContentItem()
