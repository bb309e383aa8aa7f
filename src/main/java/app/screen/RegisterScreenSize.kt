package app.screen

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalConfiguration

/** A screen too short to keep the register agreements' button at its bottom. */
@Composable
fun AspectRatios.isShortScreen(): Boolean = LocalConfiguration.current.screenHeightDp < 640
