package theme

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/** The background of full-screen content laid over the tabs: the theme's background colour. */
val BackgroundColor: Color
    /**
     * A composable getter: it can be read only in composition, and it follows the current theme.
     */
    @Composable get() = MaterialTheme.colors.background
