package app.ui.widgets

import androidx.compose.runtime.compositionLocalOf

/**
 * CompositionLocal providing spacing values throughout the app.
 * Usage: LocalSpacing.current
 */
val LocalSpacing = compositionLocalOf<SpacingValues> { SpacingValues }
