/*
 * Contract for setting and reading whether dark mode is on.
 */
package app.theme2

interface DarkModeStore {
    fun setDarkMode(enabled: Boolean)
    fun isDarkMode(): Boolean
}
