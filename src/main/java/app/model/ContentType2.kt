/*
 * Content kinds, each paired with a lowercase type name string.
 */
package app.model

enum class ContentType2(val typeName: String) {
    AUDIO("audio"),
    VIDEO("video"),
    ARTICLE("article");
}
