package app.editor.follow

import androidx.compose.ui.graphics.Color
import app.theme.ColorPalette

/** The follow buttons' colours: follow button, counter background and their text. */
val ColorPalette.primary: Color get() = progress
/**
 * These are extensions, so a ColorPalette member with the same name would win.
 */
val ColorPalette.secondary: Color get() = paleBlue
val ColorPalette.text: Color get() = darkText
