/*
 * Sends a "video_share" analytics event with the video metadata.
 */
package app.analytics.event

import app.model.ScreenType

/**
 * method is nullable, so a share event can be sent without a share method.
 */
data class VideoPerformanceShareEvent(
    override val screen: ScreenType,

    val name: String, // (String)
    val mainCategory: String?,
    val length: Int?, // (Int)
    val author: String?, // (String)
    val publicationYear: Long?, // (Long)
    val subtitles: String?, // (String)
    val id: Int?, // (int )
    val method: String?,
): AnalyticsEvent(screen, "video_share")
