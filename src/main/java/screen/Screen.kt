/*
 * Enumerates the app's screens, each paired with a Polish display name in screenName. The enum
 * declares no lookup, so finding a screen by its name would mean matching screenName by hand.
 */
package screen

enum class Screen(val screenName: String) {
    FEED("Feed"),
    FAVOURITES("Ulubione"),
    ACCOUNT("Profil"),
    SEARCH("Wyszukiwarka"),
    CATEGORY_BLOCK("Kategoria"),
    ARTICLE_DETAILS("Detal Artykułu"),
    AUDIO_DETAILS("Detal Audio"),
    VIDEO_DETAILS("Detal Video"),
    INFO("Informacje"),
    LOGIN("Logowanie"),
    REGISTER("Rejestracja"),
    CATEGORIES("Kategorie"),
    CMP("Zgody"),
    SETUP_START("Początek konfiguracji konta"),
    SETUP_PERSONAL_DATA("Konfiguracja informacji osobistych konta"),
    SETUP_PROFILE_PHOTO("Konfiguracja zdjęcia konta"),
    SETUP_CATEGORY("Konfiguracja kategorii konta");
}
