/*
 * Small icon widgets: an icon-and-text row, a filled round icon button and an icon on a coloured
 * box, plus the modal sheet's colour. All three set no content description on their icons.
 */
package app.ui.widgets

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.ColorPalette

/** Sheet colour of the modal bottom sheet. */
val secondaryBackground: Color = ColorPalette.onSurface

/** An icon followed by a short text, both in [color]. */
@Composable
fun IconText(@DrawableRes icon: Int, text: String, color: Color, modifier: Modifier = Modifier) {
    Row(modifier = modifier, verticalAlignment = Alignment.CenterVertically) {
        Icon(painter = painterResource(icon), contentDescription = null, tint = color)
        // A 4 dp gap separates icon and text; the text is fixed at 12 sp.
        Spacer(modifier = Modifier.width(4.dp))
        Text(text = text, color = color, fontSize = 12.sp)
    }
}

/** A round icon button showing [iconRes] in [contentColor] on [containerColor]. */
@Composable
fun IconButton(onClick: () -> Unit, @DrawableRes iconRes: Int, containerColor: Color, contentColor: Color) {
    // Uses Material 3's FilledIconButton and Icon, while the other two widgets use the Material 2
    // Icon; the colours come only from the container and content parameters.
    androidx.compose.material3.FilledIconButton(
        onClick = onClick,
        colors = IconButtonDefaults.filledIconButtonColors(containerColor = containerColor, contentColor = contentColor)
    ) {
        androidx.compose.material3.Icon(painter = painterResource(iconRes), contentDescription = null)
    }
}

/** An icon drawn in [tint] on a [background] box. */
@Composable
fun TintedIcon(modifier: Modifier = Modifier, background: Color, tint: Color, @DrawableRes icon: Int) {
    // Background is drawn before padding, so the coloured area extends 6 dp beyond the icon on
    // each side.
    Icon(
        painter = painterResource(icon),
        contentDescription = null,
        tint = tint,
        modifier = modifier.background(background).padding(6.dp)
    )
}
