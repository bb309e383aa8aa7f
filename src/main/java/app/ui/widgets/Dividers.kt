/*
 * Draws a circular loading spinner over a full faint ring by stacking two
 * CircularProgressIndicators of equal size and stroke inside a square Box.
 */
package app.ui.widgets

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.theme.ColorPalette

object Dividers {
    /**
     * thickness is the side of the Box and of both indicators, and inset is their stroke width,
     * giving a 76dp square with a 6dp stroke by default. backgroundColor defaults to the spinner
     * color at 24% alpha, so the ring is a lighter shade of whatever color is passed.
     */
    @Composable
    fun Divider(
        modifier: Modifier = Modifier,
        thickness: Dp = 76.dp,
        inset: Dp = 6.dp,
        color: Color = ColorPalette.darkBlue,
        backgroundColor: Color = color.copy(alpha = 0.24f)
    ) {
        // The second indicator has no progress value, so it is indeterminate and animates. Because
        // it is drawn after the ring, it sits on top of it.
        Box(
            modifier = modifier
                .size(thickness),
            content = {
                // Full ring in the background color, drawn behind the spinning indicator
                CircularProgressIndicator(
                    progress = 1f,
                    modifier = Modifier
                        .size(thickness),
                    color = backgroundColor,
                    strokeWidth = inset
                )
                CircularProgressIndicator(
                    modifier = Modifier
                        .size(thickness),
                    color = color,
                    strokeWidth = inset
                )
            }
        )
    }
}
