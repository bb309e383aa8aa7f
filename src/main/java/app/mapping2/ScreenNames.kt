/*
 * Analytics name for a section: FEED, FAVOURITES, CATEGORIES and ACCOUNT take the matching
 * Screen's name, and other sections use their sectionName.
 */
package app.mapping2

import app.model.SectionType
import screen.Screen

fun SectionType.toAnalyticsName(): String {
    return when(this) {
        SectionType.FEED -> Screen.FEED.screenName
        SectionType.FAVOURITES -> Screen.FAVOURITES.screenName
        SectionType.CATEGORIES -> Screen.CATEGORIES.screenName
        SectionType.ACCOUNT -> Screen.ACCOUNT.screenName
        else -> sectionName
    }

}
