/*
 * Computes a content width in dp from the current configuration: 46% of the screen width on
 * tablets and the full width otherwise, truncated to whole dp.
 */
package app.screen

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlin.math.abs

object ScreenWidthDp {
    @Composable
    fun responsiveWidth(): Dp {
        val cfg = LocalConfiguration.current
        val screenWidthDp = cfg.screenWidthDp
        val isTablet = AspectRatios.isTablet()

        val widthDp = when {
            // For example, an 800 dp tablet width gives 368 dp; abs keeps a negative reported
            // width from producing a negative result.
            isTablet -> (abs(screenWidthDp) * 0.46f).toInt().dp
            else -> screenWidthDp.dp
        }

        // The width is computed once and kept for the lifetime of the composition
        return remember { widthDp }
    }

    /**
     * Lets callers write ScreenWidthDp() as shorthand for responsiveWidth.
     */
    @Composable
    operator fun invoke(): Dp = responsiveWidth()
}
