/*
 * Gives the share of screen width content uses: 0.51 on tablets, 0.76 otherwise.
 */
package app.screen

import androidx.compose.runtime.Composable

object LayoutRatios {
    @Composable
    fun contentWidthRatio(isTablet: Boolean): Float = if (isTablet) 0.51f else 0.76f
}
