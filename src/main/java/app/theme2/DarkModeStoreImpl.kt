/*
 * Forwards both DarkModeStore calls to DarkColorsStorage and keeps no state of its own, so reads
 * reflect the storage's current value.
 */
package app.theme2

import app.darkcolors.DarkColorsStorage

class DarkModeStoreImpl(
    private val darkColorsStateStorage: DarkColorsStorage,
) : DarkModeStore {
    override fun setDarkMode(enabled: Boolean) = darkColorsStateStorage.setDarkColorsEnabled(enabled)
    override fun isDarkMode(): Boolean = darkColorsStateStorage.isDarkColorsEnabled
}
