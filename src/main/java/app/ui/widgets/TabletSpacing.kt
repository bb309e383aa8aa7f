/*
 * Spacing values for tablets: 46dp horizontal and vertical padding and 18dp icons, each
 * overridable.
 */
package app.ui.widgets

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

data class TabletSpacing(
    override val horizontalPadding: Dp = 46.dp,
    override val verticalPadding: Dp = 46.dp,
    override val normalIcon: Dp = 18.dp,
) : SpacingValues
