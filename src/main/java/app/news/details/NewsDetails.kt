/*
 * Holds news detail data and exposes images, editor, breadcrumbs and modify date to subtitle and
 * image consumers.
 */
package app.news.details

import app.content.Editor
import app.content2.Category
import app.content2.ImageHolder
import app.content2.ImageSet
import app.content2.SubtitleSource

/**
 * The overridden properties implement SubtitleSource and ImageHolder; editor and modifyDateRaw may
 * be null.
 */
data class NewsDetails(
    val id: Int,
    val title: String,
    val url: String,
    override val images: ImageSet,
    override val editor: Editor?,
    val likesCount: Int,
    val commentsCount: Int,
    override val breadcrumbs: List<Category>,
    override val modifyDateRaw: Long?,
    val comments: Boolean,
    val webViewUrl: String
) : SubtitleSource, ImageHolder
