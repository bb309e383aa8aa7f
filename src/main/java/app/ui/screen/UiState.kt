/*
 * Holds screen state; the dark-theme flag defaults to false.
 */
package app.ui.screen

data class UiState(
    val isDarkTheme: Boolean = false
)
