/*
 * Shows a clickable media icon for audio and video item types, followed by a 10dp spacer, and
 * nothing for news items. MediaIcon draws each icon at 27dp with the palette's dark blue
 * background and black tint.
 */
package app.favourite

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import pl.swipeto.R
import app.feed.ItemType
import app.theme.ColorPalette
import app.ui.widgets.TintedIcon

@Composable
fun TypeIcon(itemType: ItemType, onClick: () -> Unit = {}) {
    when(itemType) {
        // The spacer is emitted only alongside an icon, so news items get no leading gap.
        ItemType.AUDIO -> {
            MediaIcon(Modifier.clickable(onClick = onClick), R.drawable.ic_icon_awesome_microphone)
            Spacer(modifier = Modifier.width(10.dp))
        }
        ItemType.VIDEO -> {
            MediaIcon(Modifier.clickable(onClick = onClick), R.drawable.ic_play)
            Spacer(modifier = Modifier.width(10.dp))
        }
        ItemType.NEWS -> {}
    }
}

@Composable
fun MediaIcon(modifier: Modifier = Modifier, icon: Int) {
    TintedIcon(modifier = modifier.size(27.dp), background = ColorPalette.darkBlue, tint = ColorPalette.black, icon = icon)
}
