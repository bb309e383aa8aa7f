/*
 * Converts a ContentEventData into analytics event objects by copying its fields into each event
 * constructor. Each function adds its own per-call values, such as a duration, share method,
 * section or observation type. No state is kept, and every call builds a new event.
 */
package app.analytics4

import analytics2.toScreenType
import app.analytics.event.ContentEvent
import app.analytics.event.ObserveEvent
import app.analytics.event.ShareEvent
import app.analytics7.AnalyticsEvent
import app.model.ObservationType
import app.model.SectionType

/**
 * Passes all seven fields in declaration order, followed by the duration.
 */
fun ContentEventData.toScreenViewEvent(duration: Int): ContentEvent.AddLikeEvent {
    return ContentEvent.AddLikeEvent(screen, type, name, mainCategory, length, author, publicationYear, duration)
}

fun ContentEventData.toScreenCloseEvent(duration: Int): ContentEvent.AddToFavouritesEvent {
    return ContentEvent.AddToFavouritesEvent(screen, type, name, mainCategory, length, author, publicationYear, duration)
}

/**
 * Keeps only the screen and the name. The observationType contributes its observationName, and
 * searchId may be null.
 */
fun ContentEventData.toObservationEvent(searchId: String?, observationType: ObservationType): ObserveEvent.AddToObserveEvent {
    return ObserveEvent.AddToObserveEvent(screen, name, observationType.observationName, searchId)
}

fun ContentEventData.toSessionEvent(duration: Int): ContentEvent.ArticleReadEvent {
    return ContentEvent.ArticleReadEvent(screen, type, name, mainCategory, length, author, publicationYear, duration)
}

/**
 * Takes the same arguments as toObservationEvent but builds a RemoveFromObserveEvent instead.
 */
fun ContentEventData.toInteractionEvent(searchId: String?, observationType: ObservationType): ObserveEvent.RemoveFromObserveEvent {
    return ObserveEvent.RemoveFromObserveEvent(screen, name, observationType.observationName, searchId)
}

/**
 * Puts the share method and a fixed "text/plain" value ahead of the content fields, and moves the
 * content type to the end.
 */
fun ContentEventData.toRequestEvent(duration: Int, method: String): ShareEvent {
    return ShareEvent(screen, method, "text/plain", name, mainCategory, length, author, publicationYear, duration, type)
}

/**
 * Adds the section and an optional tab name after the duration.
 */
fun ContentEventData.toSectionEvent(duration: Int, section: SectionType, tabName: String?): ContentEvent.ViewContentEvent {
    return ContentEvent.ViewContentEvent(screen, type, name, mainCategory, length, author, publicationYear, duration, section, tabName)
}

/**
 * The screen is translated through toScreenType, and the type parameter shadows the content
 * type.
 */
fun ContentEventData.toCategoryEvent(type: String, category: String, section: String): AnalyticsEvent.ViewDetailsEvent {
    // The data's mainCategory, length, author and year are not passed on; the category comes from
    // the caller.
    return AnalyticsEvent.ViewDetailsEvent(
        screen.toScreenType(),
        name,
        type,
        category,
        section
    )
}
