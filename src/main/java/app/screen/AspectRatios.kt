/*
 * Picks a display ratio by device class, 1.77 on tablets and 1.33 otherwise, with the tablet flag
 * read from a boolean resource.
 */
package app.screen

import androidx.compose.runtime.Composable
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.platform.LocalContext
import pl.swipeto.R

object AspectRatios {
    @Composable
    fun aspectRatio(): Float {
        val isTablet = isTablet()
        val aspectRatio = if (isTablet) 1.77f else 1.33f
        return aspectRatio
    }

    @Composable
    fun rememberAspectRatio(): Float {
        val aspectRatio = aspectRatio()
        // rememberSaveable keeps the first value, so later recompositions and restores reuse it
        // rather than recomputing.
        return rememberSaveable { aspectRatio }
    }

    @Composable
    fun isTablet(): Boolean {
        val context = LocalContext.current
        return rememberSaveable { context.resources.getBoolean(R.bool.isTablet) }
    }

}
