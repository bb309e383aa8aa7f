/*
 * Account-screen text helpers: TextLabel is a thin wrapper over material Text that defaults to the
 * theme's onBackground colour, the 14 sp default font size and unlimited lines.
 */
package app.ui.widgets

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import app.screen.AspectRatios

/** Label text of the account screens (followed categories, chips). */
@Composable
fun TextLabel(
    modifier: Modifier = Modifier,
    text: String,
    color: Color = MaterialTheme.colors.onBackground,
    fontSize: TextUnit = defaultFontSize(),
    fontFamily: FontFamily? = null,
    maxLines: Int = Int.MAX_VALUE,
) = Text(text = text, modifier = modifier, color = color, fontSize = fontSize, fontFamily = fontFamily, maxLines = maxLines)

/** Label and caption sizes, larger on tablets. */
object TextSizes {
    // Label size is 20 sp on tablets and 16 sp otherwise; captionSize below uses the same check
    // with 13 and 10 sp.
    @Composable
    fun labelSize(): TextUnit = if (AspectRatios.isTablet()) 20.sp else 16.sp

    @Composable
    fun captionSize(): TextUnit = if (AspectRatios.isTablet()) 13.sp else 10.sp
}
