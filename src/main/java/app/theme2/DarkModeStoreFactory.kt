/*
 * Builds a DarkModeStoreImpl with its DarkColorsStorage obtained from CommonKoin's Koin container.
 */
package app.theme2

import app.common.koin.CommonKoin
import app.darkcolors.DarkColorsStorage

fun createDarkModeStore(): DarkModeStore = DarkModeStoreImpl(
    darkColorsStateStorage = CommonKoin().getKoin().get<DarkColorsStorage>(),
)
