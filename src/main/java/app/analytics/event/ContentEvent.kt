/*
 * Models interactions with one content item as a sealed family of data classes that all carry the
 * same descriptive fields. Each subclass redeclares those fields as overriding constructor
 * properties and passes them unchanged to the base constructor along with its own fixed event
 * name, so callers only choose the subclass. ContentType here is an import alias for ContentType2.
 */
package app.analytics.event

import app.model.ContentType2 as ContentType
import app.model.ScreenType
import app.model.SectionType

/**
 * The fields are open so that data subclasses can redeclare them in their primary constructors,
 * which includes them in each subclass's equals, hashCode, copy and toString.
 */
sealed class ContentEvent(
    screen: ScreenType,
    open val type: ContentType,
    open val name: String,
    open val mainCategory: String?,
    open val length: Int?,
    open val author: String?,
    open val publicationYear: Long?,
    open val id: Int,
    eventName: String
) : AnalyticsEvent(screen, eventName) {

    /**
     * This is the only content event that also records where the item was seen, through a required
     * section and an optional sub-section.
     */
    data class ViewContentEvent(
        override val screen: ScreenType,
        override val type: ContentType,
        override val name: String,
        override val mainCategory: String?,
        override val length: Int?,
        override val author: String?,
        override val publicationYear: Long?,
        override val id: Int,
        val section: SectionType,
        val subSection: String?
    ) : ContentEvent(screen, type, name, mainCategory, length, author, publicationYear, id, "view_content")

    /**
     * The reading, favouriting and liking events have identical fields and differ only in the
     * event name they pass up.
     */
    data class ArticleReadEvent(
        override val screen: ScreenType,
        override val type: ContentType,
        override val name: String,
        override val mainCategory: String?,
        override val length: Int?,
        override val author: String?,
        override val publicationYear: Long?,
        override val id: Int
    ) : ContentEvent(screen, type, name, mainCategory, length, author, publicationYear, id, "article_read")

    data class AddToFavouritesEvent(
        override val screen: ScreenType,
        override val type: ContentType,
        override val name: String,
        override val mainCategory: String?,
        override val length: Int?,
        override val author: String?,
        override val publicationYear: Long?,
        override val id: Int
    ) : ContentEvent(screen, type, name, mainCategory, length, author, publicationYear, id, "add_to_favourites")

    data class AddLikeEvent(
        override val screen: ScreenType,
        override val type: ContentType,
        override val name: String,
        override val mainCategory: String?,
        override val length: Int?,
        override val author: String?,
        override val publicationYear: Long?,
        override val id: Int
    ) : ContentEvent(screen, type, name, mainCategory, length, author, publicationYear, id, "add_like")
}
