/*
 * Renders a product tile as a column: a full-width, clickable image area with a favourite toggle
 * pinned to its top-start corner and a breadcrumb row along its bottom, then a bold title and a
 * subtitle separated by fixed spacers. The title's font size and line height switch together
 * between a highlighted and a normal pair through two small composable helpers. Taps on the image
 * area go to onClick, and favourite toggles are forwarded to onFavouredClick.
 */
package app.favourite

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import pl.swipeto.R
import app.screen.AspectRatios.rememberAspectRatio as imageAspectRatio
import app.feed.Breadcrumb
import app.theme.ColorPalette.black as Black
import app.ui.widgets.BreadcrumbsRow
import app.ui.widgets.ToggleIconButton
import app.ui.widgets.LineText as SubtitleText

import coil.compose.rememberImagePainter

@Composable
internal fun ProductCard(
    modifier: Modifier = Modifier,
    title: String,
    subtitle: String,
    imageUrl: String,
    breadcrumbs: List<Breadcrumb>,
    isFavourite: Boolean,
    highlighted: Boolean = false,
    titleColor: Color = MaterialTheme.colorScheme.onSurface,
    onFavouredClick: ((Boolean) -> Unit) -> Unit,
    onClick: () -> Unit,
) {
    Column(modifier) {
        // onClick is bound to the image box only, so taps on the title, subtitle or spacers below
        // it do nothing.
        Box(modifier = Modifier
            .fillMaxWidth()
            .clickable { onClick() }) {
            // Width fills the card and height follows the remembered aspect ratio; Crop scales the
            // picture to cover that box and trims what overflows.
            Image(
                painter = rememberImagePainter(imageUrl),
                contentDescription = "Image",
                modifier = Modifier
                    .fillMaxWidth()
                    .aspectRatio(imageAspectRatio()),
                contentScale = ContentScale.Crop,
            )
            // The card holds no favourite state: the toggle's argument goes straight to
            // onFavouredClick, and the icon changes only when the caller passes a new isFavourite.
            ToggleIconButton(
                modifier = Modifier.align(Alignment.TopStart),
                tint = Black,
                selectedIcon = R.drawable.ic_favourite_selected,
                deselectedIcon = R.drawable.ic_favourite_deselected,
                isSelected = isFavourite,
                onToggle = { onFavouredClick(it) },
            )
            BreadcrumbsRow.Breadcrumbs(
                modifier = Modifier.align(Alignment.BottomCenter),
                breadcrumbsCategories = breadcrumbs,
            )
        }
        Spacer(modifier = Modifier.height(10.dp))
        Text(
            title,
            color = titleColor,
            fontSize = titleFontSize(highlighted),
            lineHeight = titleLineHeight(highlighted),
            style = MaterialTheme.typography.bodyLarge.copy(
                fontWeight = FontWeight.Bold
            )
        )
        Spacer(modifier = Modifier.height(7.dp))
        SubtitleText(text = subtitle)
        Spacer(modifier = Modifier.height(30.dp))
    }
}

/**
 * Highlighted titles use 25.sp text on 30.sp lines and normal ones 15.sp on 20.sp, so both keep a
 * 5.sp gap.
 */
@Composable
fun titleFontSize(highlighted: Boolean): TextUnit = if (highlighted) 25.sp else 15.sp


@Composable
fun titleLineHeight(highlighted: Boolean): TextUnit = if (highlighted) 30.sp else 20.sp
