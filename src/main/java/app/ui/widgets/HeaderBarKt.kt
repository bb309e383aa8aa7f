/*
 * Draws the top bar of a screen: a row with the logo on the left and a theme-switch icon and an
 * info button on the right, and a thin divider underneath. The composable holds no state. Every
 * tap goes straight to one of the three callbacks, so the caller decides what the logo, moon and
 * info taps do.
 */
package app.ui.widgets

import android.annotation.SuppressLint
import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import pl.swipeto.R
import app.theme.ColorPalette

@SuppressLint("ResourceType")
@Composable
fun HeaderBar(
    modifier: Modifier = Modifier,
    @DrawableRes logoRes: Int = R.drawable.ic_logo_black,
    @DrawableRes infoRes: Int = R.drawable.ic_info,
    logoTint: Color = MaterialTheme.colors.secondary,
    iconTint: Color = MaterialTheme.colors.onSurface,
    onInfoClick: () -> Unit,
    onThemeSwitchClick: () -> Unit,
    onLogoClick: () -> Unit = {}
) {
    Column(modifier = modifier.fillMaxWidth()) {
        // SpaceBetween puts the logo at the start and the icon group at the end, inside the 21dp
        // side padding. Whatever width is left stays empty between them.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 21.dp, end = 21.dp)
                .height(80.5.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            Icon(
                painter = painterResource(id = logoRes),
                contentDescription = "SwipeTo logo",
                modifier = Modifier
                    .height(35.dp)
                    .clickable { onLogoClick() },
                tint = logoTint
            )

            Row {
                // Unlike the logo and the info icon, this drawable is fixed and cannot be swapped
                // by a parameter. It uses a bare clickable rather than an IconButton, so its tap
                // area is just the icon's own bounds.
                Icon(
                    painter = painterResource(id = R.drawable.ic_moon),
                    contentDescription = "Moon Icon",
                    modifier = Modifier
                        .height(35.dp)
                        .clickable { onThemeSwitchClick() },
                    tint = iconTint
                )
                // IconButton handles the click and the ripple itself, so the inner Icon has no
                // clickable of its own.
                IconButton(
                    onClick = onInfoClick,
                    modifier = Modifier.height(35.dp)
                ) {
                    Icon(
                        painter = painterResource(id = infoRes),
                        contentDescription = "Info Icon",
                        tint = iconTint
                    )
                }
            }
        }
        // 1dp line below the header
        Row(modifier = Modifier.fillMaxWidth().background(ColorPalette.secondText)) {
            // The Spacer alone gives the row its height. Without it the row would measure 0dp
            // tall, and the background strip would not show.
            Spacer(modifier = Modifier.height(1.dp))
        }
    }
}
