/*
 * Draws one card with Jetpack Compose: a cropped image with overlays on it, then a title row and a
 * subtitle. ItemCard stacks a favourite toggle, a type icon with a remaining-time label, and a
 * progress bar over the image inside one Box, so each later child draws above the earlier ones.
 * MenuHeader builds the title row, with a trailing more icon. All state comes in as parameters,
 * and taps are passed back through onClick, onFavouredClick and onMoreClick.
 */
package app.favourite

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import pl.swipeto.R
import app.feed.ItemType
import app.screen.AspectRatios.rememberAspectRatio
import app.theme.ColorPalette
import app.ui.widgets.ParagraphText
import app.ui.widgets.LineText as SubtitleText
import app.ui.widgets.ToggleIconButton
import coil.compose.rememberImagePainter

@Composable
fun ItemCard(
    modifier: Modifier = Modifier,
    title: String,
    subtitle: String,
    imageUrl: String,
    isFavoured: Boolean,
    onFavouredClick: ((Boolean) -> Unit) -> Unit,
    onClick: () -> Unit,
    remainingTimeText: String,
    progress: Float,
    itemType: ItemType,
    onMoreClick: () -> Unit = EmptyClick
) {
    Column(modifier) {
        // A tap anywhere in this image area calls onClick.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .clickable { onClick() },
            contentAlignment = Alignment.TopEnd
        ) {
            // The width fills the card, and the height follows from rememberAspectRatio; Crop
            // trims the picture to fit.
            Image(
                painter = rememberImagePainter(imageUrl),
                contentDescription = "Image",
                modifier = Modifier
                    .fillMaxWidth()
                    .aspectRatio(
                        ratio = rememberAspectRatio()
                    ),
                contentScale = ContentScale.Crop
            )
            // The icon shown depends on isFavoured, and whatever the button hands to onToggle goes
            // to onFavouredClick unchanged.
            ToggleIconButton(
                modifier = Modifier.align(alignment = Alignment.TopEnd),
                tint = ColorPalette.scrim,
                selectedIcon = R.drawable.ic_favourite_selected,
                deselectedIcon = R.drawable.ic_favourite_deselected,
                isSelected = isFavoured,
                onToggle = { onFavouredClick(it) }
            )
            // The 10dp bottom padding lifts this row above the 6dp progress bar, which sits on the
            // same bottom edge.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 10.dp)
                    .align(Alignment.BottomStart)
            ) {
                TypeIcon(itemType)
                Spacer(modifier = Modifier.width(10.dp))
                // The padding comes after height(27.dp), so the dark background fills all 27dp
                // while the text gets 27 - 7 - 3 = 17dp.
                ParagraphText(
                    modifier = Modifier
                        .height(27.dp)
                        .background(ColorPalette.darkBlue)
                        .padding(
                            start = 10.dp,
                            top = 7.dp,
                            end = 10.dp,
                            bottom = 3.dp
                        ),
                    textAlign = TextAlign.Center,
                    color = ColorPalette.black,
                    text = remainingTimeText,
                    fontWeight = FontWeight.Bold
                )
            }
            // This is drawn last in the Box, so it lies over the bottom edge of the image.
            LinearProgressIndicator(
                progress = progress,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(6.dp)
                    .align(Alignment.BottomCenter),
                color = ColorPalette.darkBlue,
                trackColor = MaterialTheme.colorScheme.onSurface
            )
        }
        // Below the image the gaps are 10dp, then 7dp, then 30dp, and the trailing gap sits inside
        // the card's own bounds.
        Spacer(modifier = Modifier.height(10.dp))
        MenuHeader(
            title = title,
            onMoreClick = onMoreClick
        )
        Spacer(modifier = Modifier.height(7.dp))
        SubtitleText(
            text = subtitle
        )
        Spacer(modifier = Modifier.height(30.dp))
    }
}

/**
 * With the default EmptyClick, the more icon stays clickable but does nothing.
 */
@Composable
fun MenuHeader(
    title: String,
    onMoreClick: () -> Unit
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        // The title takes 90% of the row width, and SpaceBetween pushes the icon to the far end.
        Text(
            text = title,
            lineHeight = 20.sp,
            style = MaterialTheme.typography.titleMedium,
            color = MaterialTheme.colorScheme.onSurface,
            modifier = Modifier.fillMaxWidth(0.9f)
        )
        // With contentDescription set to null, accessibility services get no label for this icon.
        Image(
            painter = painterResource(id = R.drawable.ic_more),
            contentDescription = null,
            modifier = Modifier.clickable { onMoreClick() },
        )
    }
}
