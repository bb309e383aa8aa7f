/*
 * Models the audio start and finish analytics events: each nested data class passes its own
 * properties up to the sealed AudioEvent constructor and fixes the event name, audio_start or
 * audio_finish, which goes on to AnalyticsEvent with the screen.
 */
package app.analytics.event

import app.model.ScreenType

sealed class AudioEvent(
    screen: ScreenType,
    open val name: String,
    open val type: String?,
    open val mainCategory: String?,
    open val length: Int?,
    open val author: String?,
    open val publicationYear: Long?,
    open val id: Int?,
    eventName: String,
) : AnalyticsEvent(screen, eventName) {

    /**
     * As a data class, its equals, hashCode and copy cover only these eight properties, and copy
     * keeps the event name audio_start.
     */
    data class AudioStartEvent(
        override val screen: ScreenType,
        override val name: String,
        override val type: String?,
        override val mainCategory: String?,
        override val length: Int?,
        override val author: String?,
        override val publicationYear: Long?,
        override val id: Int?,
    ) : AudioEvent(
        screen,
        name,
        type,
        mainCategory,
        length,
        author,
        publicationYear,
        id,
        "audio_start",
    )

    /**
     * Matches AudioStartEvent field for field, and only the event name differs.
     */
    data class AudioFinishEvent(
        override val screen: ScreenType,
        override val name: String,
        override val type: String?,
        override val mainCategory: String?,
        override val length: Int?,
        override val author: String?,
        override val publicationYear: Long?,
        override val id: Int?,
    ) : AudioEvent(
        screen,
        name,
        type,
        mainCategory,
        length,
        author,
        publicationYear,
        id,
        "audio_finish",
    )
}
