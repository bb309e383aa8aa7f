/*
 * News entry in the content feed: like Audio but without a stream address, with a nullable url and
 * durationInSeconds left at 0.
 */
package app.content

import app.content2.Category
import app.content2.ImageSet

data class News(
    override val id: Int,
    override val title: String,
    override val url: String?,
    override val images: ImageSet,
    val playable: Boolean,
    override val editor: Editor?,
    override val likesCount: Int,
    override val commentsCount: Int,
    override val modifyDateRaw: Long?,
    override val breadcrumbs: List<Category>,
    val comments: Boolean,
) : ContentItem()
