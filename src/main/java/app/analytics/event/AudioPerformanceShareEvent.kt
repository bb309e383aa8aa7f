/*
 * Defines the audio_share event, carrying audio details and a nullable share method in mutable var
 * fields.
 */
package app.analytics.event

import app.model.ScreenType

data class AudioPerformanceShareEvent(
    override var screen: ScreenType,
    var name: String,
    var mainCategory: String?,
    var length: Int?,
    var author: String?,
    var publicationYear: Long?,
    var id: Int?,
    var method: String?,
) : AnalyticsEvent(screen, eventName = "audio_share")
