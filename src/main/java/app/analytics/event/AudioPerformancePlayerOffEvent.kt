/*
 * Defines the audio_player_off event, carrying audio details and a nullable watchingTime in
 * mutable var fields.
 */
package app.analytics.event

import app.model.ScreenType

data class AudioPerformancePlayerOffEvent(
    override var screen: ScreenType,
    var name: String,
    var mainCategory: String?,
    var length: Int?,
    var author: String?,
    var publicationYear: Long?,
    var id: Int?,
    var watchingTime: Int?,
) : AnalyticsEvent(screen, eventName = "audio_player_off")
