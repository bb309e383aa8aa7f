/*
 * Models the video start, finish and full-screen analytics events. All three carry the same video
 * metadata and differ only in the fixed event name each one passes up. Each data subclass
 * re-declares the shared fields as overrides and forwards them unchanged, together with its
 * screen, to the sealed base. The base then hands screen and the name on to AnalyticsEvent.
 */
package app.analytics.event

import app.model.ScreenType

/**
 * Sealed, so a when over VideoEvent can be exhaustive without an else, and a new subclass makes
 * such matches fail to compile until they handle it. screen and _eventName are plain parameters
 * here, not properties, and only reach AnalyticsEvent.
 */
sealed class VideoEvent(
    // type of screen
    screen: ScreenType,
    open val name: String, // (String)
    open val mainCategory: String?,
    open val length: Int?, // (Int)
    open val author: String?, // (String)
    open val publicationYear: Long?, // (Long)
    open val subtitles: String?, // (String)
    open val id: Int?, // (int )
    _eventName: String,
) : AnalyticsEvent(screen, _eventName) {

    /**
     * Sent as "video_start". As a data class, its equals, hashCode and copy use the eight
     * constructor properties and not the event name.
     */
    data class VideoStartEvent(
        override val screen: ScreenType,
        override val name: String, // (String)
        override val mainCategory: String?,
        override val length: Int?, // (Int)
        override val author: String?, // (String)
        override val publicationYear: Long?, // (Long)
        override val subtitles: String?, // (String)
        override val id: Int?, // (int )
    ): VideoEvent(
        screen = screen,
        name = name,
        mainCategory = mainCategory,
        length = length,
        author = author,
        publicationYear = publicationYear,
        subtitles = subtitles,
        id = id,
        _eventName = "video_start"
    )

    /**
     * Has the same fields as the start event, but the generated equals checks the class, so it
     * never equals a start event with identical values.
     */
    data class VideoFinishEvent(
        override val screen: ScreenType,
        override val name: String, // (String)
        override val mainCategory: String?,
        override val length: Int?, // (Int)
        override val author: String?, // (String)
        override val publicationYear: Long?, // (Long)
        override val subtitles: String?, // (String)
        override val id: Int?, // (int )
    ): VideoEvent(
        screen = screen,
        name = name,
        mainCategory = mainCategory,
        length = length,
        author = author,
        publicationYear = publicationYear,
        subtitles = subtitles,
        id = id,
        _eventName = "video_finish"
    )

    data class VideoFullScreenEvent(
        override val screen: ScreenType,
        override val name: String, // (String)
        override val mainCategory: String?,
        override val length: Int?, // (Int)
        override val author: String?, // (String)
        override val publicationYear: Long?, // (Long)
        override val subtitles: String?, // (String)
        override val id: Int?, // (int )
    ): VideoEvent(
        screen = screen,
        name = name,
        mainCategory = mainCategory,
        length = length,
        author = author,
        publicationYear = publicationYear,
        subtitles = subtitles,
        id = id,
        _eventName = "video_full_screen"
    )
}
