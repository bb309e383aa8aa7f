package app.ui.widgets

import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

/** Default text sizes and line heights of the app's text widgets. */
fun buttonTextSize(): TextUnit = 14.sp
fun displayLineHeight(): TextUnit = 30.sp
fun paragraphFontSize(): TextUnit = 14.sp
fun paragraphLineHeight(): TextUnit = 20.sp
fun defaultFontSize(): TextUnit = 14.sp
/**
 * Default text is 14 sp on 18 sp lines, and paragraph text is 14 sp on 20 sp lines.
 */
fun defaultLineHeight(): TextUnit = 18.sp
fun linkFontSize(): TextUnit = 12.sp
