/*
 * Sends a "video_player_off" analytics event with the video metadata plus a nullable watchingTime.
 */
package app.analytics.event

import app.model.ScreenType

/**
 * Generated equality includes watchingTime, so events that differ only in it are unequal.
 */
data class VideoPerformancePlayerOffEvent(
    override val screen: ScreenType,

    val name: String, // (String)
    val mainCategory: String?,
    val length: Int?, // (Int)
    val author: String?, // (String)
    val publicationYear: Long?, // (Long)
    val subtitles: String?, // (String)
    val id: Int?, // (int )
    val watchingTime: Int?,
): AnalyticsEvent(screen, "video_player_off")
