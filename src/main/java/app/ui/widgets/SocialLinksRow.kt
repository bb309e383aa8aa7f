/*
 * Lays out four icon buttons in a horizontal row, each forwarding taps to its own callback and
 * sharing one container color and one content color, which default to the theme's primary and
 * onPrimary. The tablet check runs once per composition, and its result feeds iconSpacing, which
 * sets the width of the spacer between neighbouring buttons. Four buttons leave three gaps, so a
 * tablet gets 90.dp of spacing in total and other devices 66.dp.
 */
package app.ui.widgets

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import pl.swipeto.R
import app.screen.AspectRatios

@Composable
fun SocialLinks(
    modifier: Modifier = Modifier,
    containerColor: Color = MaterialTheme.colors.primary,
    contentColor: Color = MaterialTheme.colors.onPrimary,
    onYoutubeClick: () -> Unit,
    onTwitterClick: () -> Unit,
    onInstagramClick: () -> Unit,
    onFacebookClick: () -> Unit,

    ) {
    // Read once, so all three spacers get the same width.
    val isTablet = AspectRatios.isTablet()
    Row(modifier = modifier) {
        IconButton(
            onClick = onYoutubeClick,
            iconRes = R.drawable.ic_youtube,
            containerColor = containerColor,
            contentColor = contentColor,
        )
        Spacer(modifier = Modifier.width(iconSpacing(isTablet)))
        IconButton(
            onClick = onTwitterClick,
            iconRes = R.drawable.ic_twitter,
            containerColor = containerColor,
            contentColor = contentColor,
        )

        Spacer(modifier = Modifier.width(iconSpacing(isTablet)))
        IconButton(
            onClick = onInstagramClick,
            iconRes = R.drawable.ic_instagram,
            containerColor = containerColor,
            contentColor = contentColor,
        )
        Spacer(modifier = Modifier.width(iconSpacing(isTablet)))
        IconButton(
            onClick = onFacebookClick,
            iconRes = R.drawable.ic_facebook,
            containerColor = containerColor,
            contentColor = contentColor,
        )
    }
}

@Composable
fun iconSpacing(isTablet: Boolean): Dp {
    return if (isTablet) {
        30.dp
    } else {
        22.dp
    }
}
