/*
 * Draws a profile picture as three stacked 200dp layers: a rectangle background, the chosen photo
 * aligned to the bottom, and an ellipse overlay at 20% opacity. The image source picks the photo
 * painter. URLs and non-null bitmaps go through Coil's rememberImagePainter, and a bitmap source
 * holding null uses a placeholder drawable.
 */
package app.follow

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import coil.compose.rememberImagePainter
import pl.swipeto.R

@Composable
fun ProfileImage(
    modifier: Modifier = Modifier,
    image: ImageSource = ImageSource.BitmapSource(null)
) {
    Box(
        modifier = modifier
    ) {
        // A bitmap source without a bitmap falls back to the placeholder
        val painter = when (image) {
            is ImageSource.UrlSource -> rememberImagePainter(image.url)
            // This branch must stay above the type check below, because when takes the first
            // branch that matches, and that type check also matches a null bitmap.
            ImageSource.BitmapSource(null) -> painterResource(R.drawable.ic_user_photo_placeholder)
            is ImageSource.BitmapSource -> rememberImagePainter(image.bitmap)
        }
        Box(
            modifier = modifier
        ) {
            Image(
                painter = painterResource(id = R.drawable.rectangle),
                contentDescription = null,
                modifier = Modifier
                    .size(200.dp)
                    .align(Alignment.Center)
            )
            Image(
                painter = painter,
                contentDescription = null,
                modifier = Modifier
                    .size(200.dp)
                    .align(Alignment.BottomCenter)
            )
            // Box draws later children on top, so this faint ellipse sits over both the background
            // and the photo.
            Image(
                painter = painterResource(id = R.drawable.ic_ellipse),
                contentDescription = null,
                modifier = Modifier
                    .size(200.dp)
                    .alpha(0.2f)
                    .align(Alignment.Center)
            )
        }
    }
}
