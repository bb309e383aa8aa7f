/*
 * Supplies sp text sizes through composable getters, so they can only be read from composable
 * code. Each getter that branches calls AspectRatios.isTablet() on every read, returning the first
 * value on tablets and the second otherwise.
 */
package app.ui.widgets

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import app.screen.AspectRatios

// Text sizes, most of them larger on tablets.

val textPrimary: TextUnit
    @Composable
    get() = if (AspectRatios.isTablet()) {
        // Both branches give 25.sp, so the result does not depend on the device.
        25.sp
    } else {
        25.sp
    }

val accentPrimary: TextUnit
    @Composable
    get() = if (AspectRatios.isTablet()) {
        // For example, a tablet gets 26.sp and any other device gets 16.sp.
        26.sp
    } else {
        16.sp
    }

val iconTint: TextUnit
    @Composable
    get() = if (AspectRatios.isTablet()) {
        30.sp
    } else {
        20.sp
    }

val dividerColor: TextUnit
    @Composable
    get() = if (AspectRatios.isTablet()) {
        20.sp
    } else {
        15.sp
    }

val errorColor: TextUnit
    /**
     * Fixed 28.sp with no tablet check.
     */
    @Composable
    get() = 28.sp

val buttonBackground: TextUnit
    @Composable
    get() = if (AspectRatios.isTablet()) {
        15.sp
    } else {
        10.sp
    }

val chipBackground: TextUnit
    @Composable
    get() = if (AspectRatios.isTablet()) {
        20.sp
    } else {
        14.sp
    }

val overlayColor: TextUnit
    @Composable
    get() = if (AspectRatios.isTablet()) {
        30.sp
    } else {
        20.sp
    }
