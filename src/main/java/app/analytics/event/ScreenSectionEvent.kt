/*
 * Analytics events tied to a section of a screen, optionally narrowed by a sub-section and a main
 * category. The base holds these values privately behind open getters. Each data subclass passes
 * its values up and overrides the getters to read its own properties. Those same properties drive
 * the data-class equality.
 */
package app.analytics.event

import app.model.ScreenType
import app.model.SectionType

sealed class ScreenSectionEvent(
    screen: ScreenType,
    private val section: SectionType,
    private val subSection: String?,
    private val mainCategory: String?,
    name: String,
) : AnalyticsEvent(screen, name) {

    open val mainCategoryValue: String? get() = mainCategory
    open val sectionValue: SectionType get() = section
    open val subSectionValue: String? get() = subSection

    /**
     * subSection and mainCategory may both be null here. Equality compares screen, section,
     * subSection and mainCategory.
     */
    data class NavigationEvent(
        override val screen: ScreenType,
        private val section: SectionType,
        private val subSection: String?,
        private val mainCategory: String?,
    ) : ScreenSectionEvent(screen, section, subSection, mainCategory, "navigation") {
        override val mainCategoryValue: String? get() = mainCategory
        override val sectionValue: SectionType get() = section
        override val subSectionValue: String? get() = subSection
    }

    /**
     * Unlike NavigationEvent, subSection must be non-null here, yet the subSectionValue override
     * is still declared as String?.
     */
    data class MyAccountEvent(
        override val screen: ScreenType,
        private val section: SectionType,
        private val subSection: String,
        private val mainCategory: String?,
    ) : ScreenSectionEvent(screen, section, subSection, mainCategory, "my_account") {
        override val mainCategoryValue: String? get() = mainCategory
        override val sectionValue: SectionType get() = section
        override val subSectionValue: String? get() = subSection
    }
}
