/*
 * Builds the row for one favourite item in Compose: ItemScreen places an image card
 * (FavouriteItem) beside a details column (ItemDetails), and both receive the same onClick. No
 * favourite state is held here. isFavourite comes in as a parameter and toggles leave through
 * onFavoured, so the caller owns the state and must recompose with the new value. ItemDetails
 * stacks a type icon, clickable breadcrumbs, an optional live badge built from LiveBadge and
 * FavouriteIcon, a title and counts.
 */
package app.favourite

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import pl.swipeto.R
import app.feed.Breadcrumb
import app.feed.ItemType
import app.screen.AspectRatios.rememberAspectRatio as imageAspectRatio
import app.screen.AspectRatios.isTablet as isLargeScreen
import app.theme.AppTypography.defaultFontFamily as AppFontFamily
import app.theme.AppTypography
import app.theme.ColorPalette.blueAccent as BlueAccent
import app.theme.ColorPalette.darkBlue as DarkBlue
import app.theme.ColorPalette.lightGray as LightGray
import app.theme.ColorPalette.lightBlue as LiveIndicatorColor
import app.ui.widgets.ActionCounts
import app.ui.widgets.DisplayText
import app.ui.widgets.ParagraphText as LabelText
import app.ui.widgets.ToggleIconButton
import app.ui.widgets.paragraphLineHeight as textLineHeight
import coil.compose.rememberImagePainter

/**
 * The title parameter is used only as image data for the painter, and ItemScreen passes its
 * imageUrl here. Whatever ToggleIconButton hands to onToggle is forwarded unchanged to onFavoured.
 */
@Composable
fun FavouriteItem(
    modifier: Modifier = Modifier,
    title: String,
    isFavourite: Boolean,
    onFavoured: ((Boolean) -> Unit) -> Unit,
    onClick: () -> Unit
) {
    Column(modifier = modifier) {
        // The clickable Box wraps both the image and the toggle, so taps on the image area call
        // onClick.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .clickable { onClick() }
        ) {
            // Image with favourite button on top
            Image(
                painter = rememberImagePainter(data = title),
                contentDescription = null,
                modifier = Modifier
                    .fillMaxWidth()
                    .aspectRatio(imageAspectRatio()),
                contentScale = ContentScale.Crop
            )
            // The button is declared after the Image, so the Box draws it on top, pinned to the
            // top-left corner.
            ToggleIconButton(
                modifier = Modifier.align(Alignment.TopStart),
                tint = LightGray,
                selectedIcon = R.drawable.ic_favourite_selected,
                deselectedIcon = R.drawable.ic_favourite_deselected,
                isSelected = isFavourite,
                onToggle = {
                    onFavoured(it)
                }
            )
        }
    }
}

@Composable
fun ItemDetails(
    modifier: Modifier = Modifier,
    title: String,
    textColor: Color = MaterialTheme.colors.onSurface,
    viewCount: Int,
    favouriteCount: Int,
    isLive: Boolean,
    breadcrumbsCategories: List<Breadcrumb>,
    itemType: ItemType,
    onClick: () -> Unit = {}
) {
    // IntrinsicSize.Min gives the Box a definite height from its children, so the inner Column's
    // fillMaxSize has a bounded height to fill.
    Box(modifier = modifier.height(IntrinsicSize.Min)) {
        // This image sits beneath the text column, and its height comes from the full width and
        // imageAspectRatio().
        Image(
            painter = rememberImagePainter(data = null),
            contentDescription = null,
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(imageAspectRatio()),
            contentScale = ContentScale.Crop
        )
        Column(modifier = Modifier.fillMaxSize()) {
            // The fixed 27dp row height matches each breadcrumb label's height, so the labels fill
            // the row vertically.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(27.dp)
            ) {
                // The type icon shares the item-wide onClick, unlike the breadcrumbs, which each
                // use their own callback.
                TypeIcon(itemType = itemType, onClick = onClick)

                // Breadcrumbs row
                LazyRow {
                    // Labels are built by index over the list. An empty list shows no labels, but
                    // the row still keeps its 27dp height.
                    items(breadcrumbsCategories.size) { index ->
                        val breadcrumb = breadcrumbsCategories[index]
                        // Because padding comes after background and clickable, both the dark fill
                        // and the tap area include the padding. A tap calls only that breadcrumb's
                        // openBreadcrumbCallback.
                        LabelText(
                            modifier = Modifier
                                .height(27.dp)
                                .background(DarkBlue)
                                .clickable { breadcrumb.openBreadcrumbCallback() }
                                .padding(start = 10.dp, top = 7.dp, end = 10.dp, bottom = 3.dp),
                            textAlign = TextAlign.Center,
                            color = BlueAccent,
                            style = TextStyle(fontSize = 10.sp),
                            text = breadcrumb.name,
                            fontWeight = FontWeight.Bold
                        )
                    }
                }
                // The LazyRow has no weight, so this spacer and the badge follow directly after it
                // in the row.
                Spacer(modifier = Modifier.width(10.dp))
                // The badge is only added when isLive is true. Otherwise the row ends with the
                // spacer.
                if (isLive) {
                    LiveBadge()
                }
            }

            // Title row
            Spacer(modifier = Modifier.height(10.dp))
            // The size is picked twice, 15sp on large screens and 10sp otherwise, and passed both
            // in the style and as fontSize, with the same lineHeight in each. The 53dp height
            // stays fixed whatever the font size.
            DisplayText(
                modifier = Modifier.height(53.dp),
                style = TextStyle(
                    fontFamily = AppFontFamily,
                    fontWeight = FontWeight.Bold,
                    fontSize = if (isLargeScreen()) 15.sp else 10.sp,
                    lineHeight = textLineHeight()
                ),
                fontSize = if (isLargeScreen()) 15.sp else 10.sp,
                color = textColor,
                text = title,
                lineHeight = textLineHeight()
            )

            // Stats row
            ActionCounts(
                modifier = Modifier.fillMaxSize(),
                likes = viewCount,
                comments = favouriteCount
            )
        }
    }
}

/**
 * The badge is a 10dp dot, an 8dp gap and the literal text "LIVE", centred vertically.
 */
@Composable
fun LiveBadge(modifier: Modifier = Modifier) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically
    ) {
        FavouriteIcon(modifier = Modifier.size(10.dp))
        Spacer(modifier = Modifier.width(8.dp))
        DisplayText(text = "LIVE", style = AppTypography.typography.body2)
    }
}

@Composable
fun FavouriteIcon(modifier: Modifier = Modifier) {
    Canvas(modifier = modifier) {
        // With no radius given, drawCircle uses half the smaller side of the canvas, centred. At
        // the 10dp size from LiveBadge that gives a 5dp-radius dot.
        drawCircle(color = LiveIndicatorColor)
    }
}

@Composable
fun ItemScreen(
    modifier: Modifier = Modifier,
    title: String,
    textColor: Color = MaterialTheme.colors.onSurface,
    imageUrl: String,
    viewCount: Int,
    favouriteCount: Int,
    isLive: Boolean,
    isFavourite: Boolean,
    itemType: ItemType,
    breadcrumbsCategories: List<Breadcrumb>,
    onFavoured: ((Boolean) -> Unit) -> Unit,
    onClick: () -> Unit
) {
    // The row measures FavouriteItem first at half the width, and ItemDetails takes the rest. For
    // example, a 360dp row gives a 180dp image and 180dp of details, which is 170dp of content
    // after the 10dp start padding. The 18dp bottom padding separates stacked rows.
    Row(modifier = modifier.padding(bottom = 18.dp)) {
        // Image with favourite button
        FavouriteItem(
            modifier = Modifier.fillMaxWidth(0.5f),
            title = imageUrl,
            isFavourite = isFavourite,
            onFavoured = onFavoured,
            onClick = onClick
        )

        // Item details
        ItemDetails(
            modifier = Modifier
                .padding(start = 10.dp)
                .fillMaxWidth(),
            title = title,
            textColor = textColor,
            viewCount = viewCount,
            favouriteCount = favouriteCount,
            isLive = isLive,
            breadcrumbsCategories = breadcrumbsCategories,
            itemType = itemType,
            onClick = onClick
        )
    }
}
