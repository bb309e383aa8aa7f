/*
 * Stacks caller content on top of a background image that fills the whole available area.
 */
package app.ui.widgets

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import pl.swipeto.R

@Composable
fun ContentSurface(
    modifier: Modifier = Modifier,
    @DrawableRes backgroundRes: Int = R.drawable.background,
    content: @Composable () -> Unit
) {
    Box(modifier = modifier.fillMaxSize()) {
        // The image is placed first so it sits underneath. Crop keeps its aspect ratio and trims
        // whatever spills past the box, leaving no letterbox bands.
        Image(
            painter = painterResource(id = backgroundRes),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop
        )
        // The content is drawn last, so it renders above the image.
        content()
    }
}
