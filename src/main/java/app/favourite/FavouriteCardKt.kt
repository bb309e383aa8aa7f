/*
 * Renders a favourite item as a clickable column. The top part is a full-width cropped image with
 * a favourite toggle in its top-left corner. Below it, a white panel holds a horizontal row of
 * breadcrumb chips, the title and the subtitle. Each breadcrumb chip has its own click handler
 * that calls that breadcrumb's callback. The toggle receives isFavoured and onFavouredClick
 * unchanged, so the favoured state is owned by the caller.
 */
package app.favourite

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import coil.compose.rememberImagePainter

import app.feed.Breadcrumb
import app.theme.ColorPalette
import app.theme.AppTypography
import pl.swipeto.R
import app.screen.AspectRatios.rememberAspectRatio as imageAspectRatio
import app.ui.widgets.ToggleIconButton
import app.ui.widgets.DisplayText
import app.ui.widgets.LineText
import app.ui.widgets.LocalSpacing
import app.ui.widgets.textPrimary

/**
 * onFavouredClick takes a (Boolean) -> Unit callback rather than a Boolean, and it is handed to
 * ToggleIconButton as is.
 */
@Composable
fun FavouriteCard(
    modifier: Modifier = Modifier,
    title: String,
    subtitle: String,
    imageUrl: String,
    isFavoured: Boolean,
    breadcrumbs: List<Breadcrumb>,
    onFavouredClick: ((Boolean) -> Unit) -> Unit,
    onClick: () -> Unit
) {
    // The wrapper lambda is remembered with onClick as its key, so a new lambda is made only when
    // the caller passes a different onClick.
    val onCardClicked = remember(onClick) { { onClick() } }
    Column(
        modifier = modifier
            .clickable { onCardClicked() }
            .padding(bottom = 30.dp)

    ) {
        Box(
            modifier = Modifier.fillMaxWidth()
        ) {
            // The image keeps the width-to-height ratio from imageAspectRatio and is cropped to
            // fill it, so the card's height does not depend on the size of the loaded image.
            Image(
                modifier = Modifier
                    .fillMaxWidth()
                    .aspectRatio(imageAspectRatio()),
                painter = rememberImagePainter(imageUrl),
                contentDescription = null,
                contentScale = ContentScale.Crop
            )

            ToggleIconButton(
                Modifier.align(Alignment.TopStart),
                ColorPalette.scrim,
                R.drawable.ic_favourite_selected,
                R.drawable.ic_favourite_deselected,
                isFavoured,
                onFavouredClick
            )
        }

        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(ColorPalette.white)
        ) {
            Column(
                modifier = Modifier
                    .align(Alignment.TopStart)
                    .padding(start = LocalSpacing.current.horizontalPadding)
            ) {
                // Vertical spacing inside the panel is 40, 20, 20 and 40 dp, placed before the
                // breadcrumbs, before the title, before the subtitle and at the end.
                Spacer(Modifier.height(40.dp))
                LazyRow(
                    modifier = Modifier.padding(end = 10.dp)
                ) {
                    items(breadcrumbs.size) { i ->
                        val breadcrumb = breadcrumbs[i]
                        // The click lambda is keyed on the breadcrumb, so it is rebuilt only when
                        // the breadcrumb at this index changes by equality.
                        val breadcrumbClick = remember(breadcrumb) { { breadcrumb.openBreadcrumbCallback() } }
                        Text(
                            text = breadcrumb.name,
                            modifier = Modifier
                                .background(ColorPalette.black)
                                .clickable { breadcrumbClick() }
                                .padding(10.dp),
                            color = ColorPalette.white,
                            style = TextStyle(fontSize = 10.sp)
                        )
                    }
                }
                Spacer(Modifier.height(20.dp))
                DisplayText(
                    color = ColorPalette.black,
                    text = title,
                    style = AppTypography.typography.h6,
                    fontSize = textPrimary
                )
                Spacer(Modifier.height(20.dp))
                LineText(
                    color = ColorPalette.black,
                    text = subtitle
                )

                Spacer(Modifier.height(40.dp))
            }
        }

    }

}
