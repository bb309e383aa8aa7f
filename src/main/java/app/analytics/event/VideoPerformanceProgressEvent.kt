/*
 * Sends a progress analytics event with the video metadata.
 */
package app.analytics.event

import app.model.ScreenType
import util.toEventSuffix

/**
 * The event name is "video_progress_" followed by whatever toEventSuffix returns for
 * percentage.percentage, so the name changes with the percentage and is fixed once the event is
 * constructed.
 */
data class VideoPerformanceProgressEvent(
    override val screen: ScreenType,

    val name: String, // (String)
    val mainCategory: String?,
    val length: Int?, // (Int)
    val author: String?, // (String)
    val publicationYear: Long?, // (Long)
    val subtitles: String?, // (String)
    val id: Int?, // (int )
    val percentage: Percentage,
): AnalyticsEvent(screen, "video_progress_${percentage.percentage.toEventSuffix()}")
