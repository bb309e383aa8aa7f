package screen

import androidx.compose.runtime.Composable

/** The screen-size helpers of app.screen, under the package MainScreen and the FAQ screen import. */
@Composable fun contentWidth() = app.screen.contentWidth()
/**
 * Each of these only forwards to the app.screen function of the same name.
 */
@Composable fun isTabletDevice() = app.screen.isTabletDevice()
@Composable fun isLandscape() = app.screen.isLandscape()
@Composable fun bottomBarWidth() = app.screen.bottomBarWidth()
@Composable fun LockScreenOrientation(orientation: Int) = app.screen.LockScreenOrientation(orientation)
