/*
 * Answers layout questions from the current Configuration and AspectRatios: the three tablet
 * checks all return AspectRatios.isTablet(), and button, popup and landscape bottom-bar widths all
 * equal contentWidth, which is the screen width in dp times LayoutRatios' ratio for isTablet().
 */
package app.screen

import android.content.res.Configuration
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/** Screen-size helpers the screens size their content, buttons, popups and bars with. */
@Composable
fun isTablet(): Boolean = AspectRatios.isTablet()

@Composable
fun isTabletScreen(): Boolean = AspectRatios.isTablet()

@Composable
fun isTabletDevice(): Boolean = AspectRatios.isTablet()

/**
 * True when the AspectRatios aspect ratio exceeds 1.5, whatever isTablet says.
 */
@Composable
fun isTabletAspectRatio(): Boolean = AspectRatios.aspectRatio() > 1.5f

@Composable
fun isLandscape(): Boolean = LocalConfiguration.current.orientation == Configuration.ORIENTATION_LANDSCAPE

@Composable
fun contentWidth(): Dp = (LocalConfiguration.current.screenWidthDp * LayoutRatios.contentWidthRatio(isTablet())).dp

@Composable
fun buttonWidth(): Dp = contentWidth()

fun buttonWidthFraction(isTablet: Boolean): Float = if (isTablet) 0.6f else 1f

@Composable
fun popupContentWidth(): Dp = contentWidth()

/**
 * In portrait the bottom bar spans the full screen width instead.
 */
@Composable
fun bottomBarWidth(): Dp = if (isLandscape()) contentWidth() else LocalConfiguration.current.screenWidthDp.dp

fun headerFontSize(isTablet: Boolean): TextUnit = if (isTablet) 30.sp else 20.sp

@Composable
fun LockScreenOrientation(orientation: Int) = OrientationLock.lockOrientation(orientation)
