package app.analytics.event

import app.model.ScreenType
import util.toEventSuffix

/**
 * The event name embeds the suffix of progress.percentage, so each progress step is sent as its
 * own event name.
 */
data class AudioPerformanceProgressEvent(
    override val screen: ScreenType,
    val name: String,
    val type: String?,
    val mainCategory: String?,
    val length: Int?,
    val author: String?,
    val publicationYear: Long?,
    val id: Int?,
    val progress: Percentage,
) : AnalyticsEvent(screen, eventName = "audio_progress_${progress.percentage.toEventSuffix()}")
