/*
 * Five section kinds; each label equals some ScreenType screenName label.
 */
package app.model

enum class SectionType(val sectionName: String) {
    DOWNLOADED("pobrane"),
    FEED("powiadomienia"),
    CATEGORIES("kategorie"),
    FAVOURITES("ulubione"),
    ACCOUNT("moje konto");
}
