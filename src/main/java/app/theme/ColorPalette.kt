/*
 * Holds the app's fixed colors as ARGB constants. AppTheme builds its light and dark Material
 * schemes from some of them, namely black, white, outline, onSurface, darkBlue, blue, mediumGray
 * and lightBlue.
 */
package app.theme

import androidx.compose.ui.graphics.Color

object ColorPalette {
val black: Color             = Color(0xFF000000)
val lightGray: Color         = Color(0xFFED6666)
val mediumGray: Color        = Color(0xFF93FF89)

val darkBlue: Color          = Color(0xFF292929)
val blue: Color              = Color(0xFF919191)
val paleBlue: Color          = Color(0xFFE2E2E2)
/**
 * paleBlue, paleBlueAlt and paleBlueAlt2 share one value, so changing one of them does not change
 * the others.
 */
val paleBlueAlt: Color       = Color(0xFFE2E2E2)
val paleBlueAlt2: Color      = Color(0xFFE2E2E2)

val white: Color             = Color(0xFFFFFFFF)

val blueAccent: Color        = Color(0xFF919191)
val surface: Color           = Color.Transparent
val transparent: Color       = Color(0)
/**
 * The top byte of an ARGB value is alpha, so scrim is a partly transparent black.
 */
val scrim: Color             = Color(0x31000000)

val onSurface: Color         = Color(0xFFF3F3F3)
val outline: Color           = Color(0xFFE6E6E6)

val darkText: Color          = Color(0xFF222222)
val midText: Color           = Color(0xFF656565)
val progress: Color          = Color(0xFF93FF89)

val lightBlue: Color         = Color(0xFFB00020)

val lightGrayAlt: Color      = Color(0xFFED6666)
val softBlue: Color          = Color(0xFF3C3C3C)
val softBlueAlt: Color       = Color(0xFF707070)

val darkGray: Color          = Color(0xFF0000EE)

val secondText: Color        = Color(0xFF656565)
val beige: Color             = Color(0xFF919191)
val smallButtonBackground: Color = Color(0xFFE2E2E2)
val link: Color              = Color(0xFF0000EE)
}
