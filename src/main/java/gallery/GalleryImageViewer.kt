/*
 * Shows a full-screen image viewer over a black backdrop while the gallery view model reports an
 * open gallery, and shows nothing while it is closed. GalleryImageViewerContent reads the view
 * model's state and, for an open gallery, passes the current image URL and indicator text to
 * ImageViewer along with the view model's close, previous and next handlers. ImageViewer keeps no
 * state of its own: it draws what it is given and forwards taps, so changing images relies on a
 * new state arriving and recomposing the viewer.
 */
package gallery

import android.content.pm.ActivityInfo
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.screen.OrientationLock
import app.theme.ColorPalette
import app.ui.widgets.StyledText
import co.dalmelor.tvpteen.android.ui.gallery.viewmodel.GalleryViewModel
import coil.compose.rememberImagePainter
import gallery.display.GalleryDisplayState.ClosedGallery
import gallery.display.GalleryDisplayState.Open as OpenGallery

@Composable
fun ImageViewer(
    modifier: Modifier = Modifier,
    currentImageUrl: String,
    onCloseClick: () -> Unit,
    currentImageIndicatorText: String,
    onLeftArrowClick: () -> Unit,
    onRightArrowClick: () -> Unit,
) {
    // This runs on every composition of the viewer, not once inside an effect, so landscape is
    // requested again each time it recomposes.
    OrientationLock.lockOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE)
    Box(
        modifier = modifier
            .background(ColorPalette.black)
            .fillMaxSize()
            .clickable {}, // no action here to prevent clicking below from doing stuff
        contentAlignment = Alignment.Center,
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(Alignment.CenterVertically),
        ) {
            Row(
                modifier = Modifier
                    .wrapContentHeight()
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp, vertical = 8.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
            ) {
                // keeps the indicator text centered against the close icon
                Spacer(modifier = Modifier.size(1.dp))
                StyledText(
                    text = currentImageIndicatorText,
                    color = ColorPalette.white,
                    fontSize = 16.sp,
                )
                // Only the icon's own bounds respond to taps, because clickable is set on the
                // icon's modifier without extra padding.
                Icon(
                    painter = painterResource(id = pl.swipeto.R.drawable.ic_close),
                    contentDescription = "close",
                    modifier = Modifier.clickable { onCloseClick() },
                    tint = ColorPalette.white,
                )
            }
            // This box takes the height left below the header row. Its children are stacked, with
            // later ones drawn on top, so the arrow row overlays the picture.
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.TopEnd,
            ) {
                // Coil's painter loads the image from the URL. ContentScale.Fit keeps the aspect
                // ratio, so any leftover space shows the black background.
                Image(
                    painter = rememberImagePainter(data = currentImageUrl),
                    contentDescription = null,
                    modifier = Modifier
                        .fillMaxSize(),
                    contentScale = ContentScale.Fit,
                )
                // SpaceBetween with two children pins the left arrow to the left edge and the
                // right arrow to the right edge, both centered vertically over the image.
                Row(
                    modifier = Modifier.fillMaxSize(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Image(
                        painter = painterResource(id = pl.swipeto.R.drawable.ic_component_87_gallery_switch_left),
                        contentDescription = "Switch image left",
                        modifier = Modifier.clickable { onLeftArrowClick() },
                    )
                    Image(
                        painter = painterResource(id = pl.swipeto.R.drawable.ic_component_88_gallery_switch_right),
                        contentDescription = "Switch image right",
                        modifier = Modifier.clickable { onRightArrowClick() },
                    )
                }
            }
        }
    }
}

@Composable
fun GalleryImageViewerContent(viewModel: GalleryViewModel) {
    // collectAsState subscribes to the flow, so each new emission recomposes this function with
    // the latest state.
    val state = viewModel.stateFlow.collectAsState().value
    // The smart cast in the Open branch gives access to the image fields. The closed branch emits
    // no UI, so the viewer leaves the composition entirely.
    when (val displayState = state.galleryDisplayState) {
        ClosedGallery -> {} // do nothing
        is OpenGallery -> {
            ImageViewer(
                currentImageUrl = displayState.currentImageUrl,
                onCloseClick = viewModel::onCloseClick,
                currentImageIndicatorText = displayState.currentImageIndicatorText,
                onLeftArrowClick = viewModel::onPreviousClick,
                onRightArrowClick = viewModel::onNextClick
            )
        }
    }
}
