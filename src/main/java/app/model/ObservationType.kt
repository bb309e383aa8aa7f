/*
 * Observation kinds; EDITOR's name string is journalist, not editor.
 */
package app.model

enum class ObservationType(val observationName: String) {
    CATEGORY("category"),
    EDITOR("journalist");
}
