package app.info.screen

import androidx.compose.ui.graphics.Color
import app.theme.ColorPalette

/** The info screen's background, under its white logo. */
val ColorPalette.background: Color get() = darkBlue
