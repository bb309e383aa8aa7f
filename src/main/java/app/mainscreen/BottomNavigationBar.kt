/*
 * Draws a full-width bottom navigation bar with one item per MainTab value, letting the caller's
 * receiver lambda set each item's selection, click handler and icon. The bar sits at the bottom of
 * a Box painted in the background colour, and a pale blue divider is drawn across the top edge.
 * Optional height and width constrain only the inner navigation row.
 */
package app.mainscreen

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material.BottomNavigation
import androidx.compose.material.BottomNavigationItem
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.theme.ColorPalette
import co.dalmelor.tvpteen.android.ui.main.viewmodel.MainTab

@Composable
fun BottomNavigationBar(
    backgroundColor: Color = MaterialTheme.colors.surface,
    contentColor: Color = MaterialTheme.colors.onSurface,
    height: Dp? = null,
    width: Dp? = null,
    config: BottomNavItem.(MainTab) -> Unit
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(backgroundColor)
    ) {
        // A null height or width leaves that dimension to BottomNavigation's own default;
        // elevation is zero, so the divider rather than a shadow separates the bar from content.
        BottomNavigation(
            modifier = (if (height != null) Modifier.height(height) else Modifier)
                .then(if (width != null) Modifier.width(width) else Modifier)
                .align(Alignment.BottomCenter),
            backgroundColor = backgroundColor,
            contentColor = contentColor,
            elevation = 0.dp,
            content = {
                // Each tab gets a fresh item that the caller configures
                MainTab.values().forEach {
                    val item = BottomNavItem()
                    // The config lambda runs on every recomposition and its changes are read at
                    // once; only selected, onClick and icon reach BottomNavigationItem, so
                    // iconPainter has no effect here.
                    config(item, it)
                    BottomNavigationItem(
                        selected = item.selected,
                        onClick = item.onClick,
                        icon = item.icon
                    )
                }
            }
        )
        Divider(
            modifier = Modifier
                .align(Alignment.TopCenter)
                .fillMaxWidth(),
            color = ColorPalette.paleBlue
        )
    }
}
