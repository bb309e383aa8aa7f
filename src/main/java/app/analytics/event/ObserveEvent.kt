/*
 * Add-to-observe and remove-from-observe analytics events that carry an item's name, type and
 * optional author. The base stores all three as nullable values behind open getters. Each data
 * subclass passes its values up, also holds them as its own properties, and overrides nameValue
 * and typeValue to return a non-null String.
 */
package app.analytics.event

import app.model.ScreenType

sealed class ObserveEvent(
    screen: ScreenType,
    private val name: String?,
    private val type: String?,
    private val author: String?,
    eventName: String,
) : AnalyticsEvent(screen, eventName) {

    open val authorValue: String? get() = author
    open val nameValue: String? get() = name
    open val typeValue: String? get() = type

    /**
     * author defaults to null when omitted. Equality and hashing cover screen, name, type and
     * author.
     */
    data class AddToObserveEvent(
        override val screen: ScreenType,
        private val name: String,
        private val type: String,
        private val author: String? = null,
    ) : ObserveEvent(screen, name, type, author, "add_to_observe") {
        override val authorValue: String? get() = author
        override val nameValue: String get() = name
        override val typeValue: String get() = type
    }

    /**
     * Same shape as AddToObserveEvent; only the event name "remove_from_observe" differs.
     */
    data class RemoveFromObserveEvent(
        override val screen: ScreenType,
        private val name: String,
        private val type: String,
        private val author: String? = null,
    ) : ObserveEvent(screen, name, type, author, "remove_from_observe") {
        override val authorValue: String? get() = author
        override val nameValue: String get() = name
        override val typeValue: String get() = type
    }
}
