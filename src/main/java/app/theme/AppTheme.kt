package app.theme

import android.content.res.Configuration
import androidx.appcompat.app.AppCompatDelegate
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material.Colors
import androidx.compose.material.MaterialTheme
import androidx.compose.material.darkColors
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.LocalConfiguration
import app.theme.ColorPalette.black
import app.theme.ColorPalette.blue
import app.theme.ColorPalette.darkBlue
import app.theme.ColorPalette.lightBlue
import app.theme.ColorPalette.mediumGray
import app.theme.ColorPalette.onSurface
import app.theme.ColorPalette.outline
import app.theme.ColorPalette.white
import app.theme.AppTypography.typography
import app.screen.AspectRatios.isTablet
import app.ui.widgets.MobileSpacing
import app.ui.widgets.SpacingValues
import app.ui.widgets.TabletSpacing
import app.ui.widgets.LocalSpacing as localSpacing

/** Material color scheme used when the app is displayed in light mode. */
val lightColors = lightColors(
    primary = white,
    primaryVariant = outline,
    secondary = black,
    secondaryVariant = onSurface,
    error = lightBlue,
    onPrimary = black,
    onSecondary = mediumGray
)

/** Material color scheme used when the app is displayed in dark mode. */
val darkColors = darkColors(
    primary = black,
    primaryVariant = darkBlue,
    secondary = mediumGray,
    secondaryVariant = blue,
    error = lightBlue,
    onPrimary = white,
    onSecondary = black
)

/**
 * Applies the selected light/dark mode.
 *
 * Sets AppCompat's default night mode and overwrites the `uiMode` of the current composition's
 * configuration with the matching night flag.
 */
@Composable
fun applyTheme(darkTheme: Boolean) {
    // AppCompat's default night mode is process-wide, so this reaches views outside Compose as
    // well as this composition.
    if (!darkTheme) {
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
    } else {
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
    }
    // This mutates the shared Configuration object in place rather than supplying a new one, and
    // it runs on every recomposition of the caller.
    LocalConfiguration.current.uiMode =
        if (darkTheme) Configuration.UI_MODE_NIGHT_YES else Configuration.UI_MODE_NIGHT_NO
}

/**
 * Returns the spacing values used by the app.
 *
 * Tablet devices get the tablet set, while phones use the mobile set.
 */
@Composable
fun shapes(): SpacingValues =
    if (isTablet()) TabletSpacing()
    else MobileSpacing()

/**
 * Wraps app content with Material theme state and locally provided spacing values.
 *
 * [MaterialTheme] applies the given colors and the app typography, while the surrounding
 * [CompositionLocalProvider] supplies the spacing values from [shapes] to the subtree.
 */
@Composable
fun MaterialContent(colors: Colors, content: @Composable () -> Unit) {
    // Spacing is provided outside MaterialTheme so both the theme content and everything below it
    // read the same set.
    CompositionLocalProvider(localSpacing provides shapes()) {
        MaterialTheme(
            colors = colors,
            typography = typography,
            content = content
        )
    }
}

/**
 * Public app entry point responsible for choosing and applying the current theme.
 *
 * When no explicit dark-mode value is supplied, the system mode is used. The mode is applied through
 * [applyTheme], and the selected palette is then passed through [MaterialContent] so it becomes
 * available across the whole composition tree.
 */
@Composable
fun AppThemeContent(
    darkTheme: Boolean = isSystemInDarkTheme(),
    content: @Composable () -> Unit
) {
    // Mode is applied before the palette is chosen so configuration-based lookups in the content
    // see the matching night flag.
    applyTheme(darkTheme)
    // The palette follows darkTheme only; a mode changed elsewhere does not switch colors here.
    MaterialContent(if (darkTheme) darkColors else lightColors, content)
}
