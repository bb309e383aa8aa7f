/*
 * Holds the article's action widget, an icon above its label with the whole column clickable.
 */
package app.ui.widgets

import androidx.annotation.DrawableRes
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import app.theme.AppTypography
import app.theme.ColorPalette

/** The article's action widgets. */
object ComposeWidgets {
    /** A clickable icon of [size] in [tint] with its label below in [labelColor]. */
    @Composable
    fun ClickableText(
        modifier: Modifier = Modifier,
        @DrawableRes iconRes: Int,
        text: String,
        size: Dp,
        tint: Color = ColorPalette.blueAccent,
        labelColor: Color = MaterialTheme.colors.onSurface,
        onClick: () -> Unit,
    ) {
        // clickable is added to the passed modifier, so the icon and the label form one tap
        // target, with the caller's modifiers applied first.
        Column(modifier.clickable(onClick = onClick), horizontalAlignment = Alignment.CenterHorizontally) {
            // The label text doubles as the icon's content description, so the icon is announced
            // with the same words.
            Icon(painterResource(iconRes), contentDescription = text, modifier = Modifier.size(size), tint = tint)
            // The label uses body1 from AppTypography, not the Material theme's typography.
            Text(text = text, color = labelColor, style = AppTypography.typography.body1)
        }
    }
}
