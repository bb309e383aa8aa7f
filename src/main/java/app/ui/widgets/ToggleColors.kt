/*
 * Returns the theme's primary color when toggled and its secondary color otherwise.
 */
package app.ui.widgets

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable

object ToggleColors {
    @Composable
    fun toggleColor(toggled: Boolean) = if (toggled) MaterialTheme.colors.primary else MaterialTheme.colors.secondary
}
