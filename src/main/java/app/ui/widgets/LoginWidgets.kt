/*
 * Keeps form content clear of the status bar and spaced by the shared vertical padding.
 */
package app.ui.widgets

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.windowInsetsTopHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** Spacers of the sign-in and register forms. */
@Composable
fun TopInsetSpacer() {
    // Reserves the status-bar inset height first, then adds VerticalSpacer's gap below it.
    Spacer(Modifier.windowInsetsTopHeight(WindowInsets.statusBars))
    VerticalSpacer()
}

/**
 * The gap is LocalSpacing's vertical padding.
 */
@Composable
fun VerticalSpacer() = Spacer(Modifier.height(LocalSpacing.current.verticalPadding))
