/*
 * Sealed base of feed entries such as News and Audio, with id, title, nullable url and like and
 * comment counts; durationInSeconds stays 0 unless a subclass overrides it.
 */
package app.content

import app.content2.ImageHolder
import app.content2.SubtitleSource

sealed class ContentItem : ImageHolder, SubtitleSource {
    abstract val id: Int
    abstract val title: String
    abstract val url: String?

    abstract val likesCount: Int
    abstract val commentsCount: Int

    open val durationInSeconds: Int = 0
}
