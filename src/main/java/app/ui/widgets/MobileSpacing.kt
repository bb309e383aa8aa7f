package app.ui.widgets

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Mobile-specific spacing values.
 */
data class MobileSpacing(
    override val horizontalPadding: Dp = 20.dp,
    override val verticalPadding: Dp = 20.dp,
    override val normalIcon: Dp = 12.dp
) : SpacingValues
