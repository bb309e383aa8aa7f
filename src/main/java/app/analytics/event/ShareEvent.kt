/*
 * Share event that holds the content details itself instead of extending ContentEvent, carrying
 * both a string content type and a typed one.
 */
package app.analytics.event

import app.model.ContentType2 as ContentType
import app.model.ScreenType

data class ShareEvent(
    override val screen: ScreenType,
    val method: String?,
    val contentType: String,
    val name: String,
    val mainCategory: String?,
    val length: Int?,
    val author: String?,
    val publicationYear: Long?,
    val id: Int,
    val type: ContentType
) : AnalyticsEvent(screen, "share")
