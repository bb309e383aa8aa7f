/*
 * Content categories, each paired with a lowercase key string.
 */
package app.category2

enum class Category(
    val key: String,
) {
    SPORT("sport"),
    LIFESTYLE("lifestyle"),
    MUSIC("music"),
    HEALTH("health"),
    GAMING("gaming"),
    ART("art"),
    HOME("home"),
    ALL("all");
}
