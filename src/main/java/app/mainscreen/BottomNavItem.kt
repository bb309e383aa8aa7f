/*
 * Holds one bottom navigation entry's selection, icon content, icon painter and click handler, all
 * mutable so a configuration lambda can set them on a fresh instance before it is drawn.
 */
package app.mainscreen

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource

class BottomNavItem(
    var selected: Boolean = false,
    var icon: @Composable () -> Unit = {},
    var iconPainter: @Composable () -> Painter = { painterResource(pl.swipeto.R.drawable.ic_empty) },
    var onClick: () -> Unit = {}
) {
    fun selected(selected: Boolean) { this.selected = selected }
    fun onClick(onClick: () -> Unit) { this.onClick = onClick }
    fun icon(icon: @Composable () -> Unit) { this.icon = icon }
}
