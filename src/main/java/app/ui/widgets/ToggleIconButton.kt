package app.ui.widgets

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

/**
 * Two-state icon (e.g. the favourite marker on a tile): a tap hands [onToggle] a callback that
 * receives the new state once the owner has applied it, and the icon follows that state.
 */
@Composable
fun ToggleIconButton(
    modifier: Modifier = Modifier,
    tint: Color,
    selectedIcon: Int,
    deselectedIcon: Int,
    isSelected: Boolean,
    onToggle: ((Boolean) -> Unit) -> Unit,
) {
    // Keyed on isSelected, so a new value from the owner resets the local state; a value from the
    // callback lasts until then.
    var selected by remember(isSelected) { mutableStateOf(isSelected) }
    // The icon changes only when the owner calls the handed callback; a tap alone flips nothing.
    androidx.compose.material.IconButton(modifier = modifier, onClick = { onToggle { selected = it } }) {
        Icon(
            painter = painterResource(if (selected) selectedIcon else deselectedIcon),
            contentDescription = null,
            modifier = Modifier.size(24.dp),
            tint = tint,
        )
    }
}
