/*
 * Picks a font size for each text role and uses a larger size when AspectRatios.isTablet() is
 * true; for example, a title is 16sp on a tablet and 15sp otherwise.
 */
package app.ui.widgets

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp
import app.screen.AspectRatios

object TextColors {
    @Composable
    fun titleColor() = if (AspectRatios.isTablet()) 16.sp else 15.sp

    @Composable
    fun subtitleColor() = if (AspectRatios.isTablet()) 20.sp else 14.sp

    @Composable
    fun captionColor() = if (AspectRatios.isTablet()) 13.sp else 10.sp
    
    @Composable
    fun labelColor() = if (AspectRatios.isTablet()) 30.sp else 20.sp
}
