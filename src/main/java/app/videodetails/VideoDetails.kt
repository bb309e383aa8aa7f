/*
 * Carries one video's details in read-only properties: id, title, URLs, counts, flags, duration
 * and optional video data.
 */
package app.videodetails

import app.content.Editor
import app.content2.Category
import app.content2.ImageHolder
import app.content2.ImageSet
import app.content2.SubtitleSource
import app.content2.VideoData

/**
 * Four properties override SubtitleSource and ImageHolder members, and editor, modifyDateRaw and
 * videoData may be null.
 */
data class VideoDetails(
    val id: Int,
    val title: String,
    val url: String,
    override val images: ImageSet,
    val playable: Boolean,
    override val editor: Editor?,
    val likesCount: Int,
    val commentsCount: Int,
    override val breadcrumbs: List<Category>,
    override val modifyDateRaw: Long?,
    val comments: Boolean,
    val duration: Int,
    val webViewUrl: String,
    val videoData: VideoData?,
) : SubtitleSource, ImageHolder
