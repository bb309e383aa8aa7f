package app.ui.widgets

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Interface defining the spacing values available throughout the application.
 */
interface SpacingValues {
    val horizontalPadding: Dp
    val verticalPadding: Dp
    val normalIcon: Dp

    /**
     * Default spacing values used when no provider is available.
     */
    companion object : SpacingValues {
        /**
         * All-zero fallback, so a screen read without a provided LocalSpacing gets no padding
         * instead of an error.
         */
        override val horizontalPadding: Dp = 0.dp
        override val verticalPadding: Dp = 0.dp
        override val normalIcon: Dp = 0.dp
    }
}
