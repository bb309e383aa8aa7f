/*
 * Lays out an article's header as one vertical column: the title, a subtitle line, a cover image
 * with category chips and counts drawn over it, and an action bar at the bottom. The composable
 * holds no state of its own. Every value and flag comes from its parameters, and each click lambda
 * is passed unchanged to ArticleActionBar, so the caller owns the favourite, observe and like
 * state and updates it on taps. The breadcrumbs list is used twice, once for the subtitle text and
 * once for the chip row over the image.
 */
package app.article2

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.Text as MaterialText
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import coil.compose.rememberImagePainter

import app.content.Editor

import app.ui.widgets.ActionCounts
import app.ui.widgets.Text
import androidx.compose.material.MaterialTheme

import app.content2.Category
import app.content2.ImageSet
import app.content2.subtitleOf

import app.theme.AppTypography
import app.theme.ColorPalette

import app.article.ArticleActionBar

import app.screen.isTabletAspectRatio

/**
 * The modifier parameter is applied only to the image column, not to the whole header, so callers
 * can size or pad the image area without affecting the title, subtitle or action bar.
 */
@Composable
fun ArticleHeader(
    modifier: Modifier = Modifier,
    title: String,
    images: ImageSet,
    editor: Editor?,
    articlesCount: Int,
    observersCount: Int,
    breadcrumbs: List<Category>,
    subtitleDate: Long?,
    isFavorite: Boolean,
    isObserved: Boolean,
    isLiked: Boolean,
    onAddToFavoritesClick: () -> Unit,
    onObserveAuthorClick: () -> Unit,
    onLikeClick: () -> Unit,
    onShareClick: () -> Unit,
) {
    Column {
        // The title font size is 25sp when isTabletAspectRatio() is true and 15sp otherwise, and
        // it overrides the size from the h2 style.
        Text(
            text = title,
            style = AppTypography.typography.h2,
            color = MaterialTheme.colors.onBackground,
            fontSize = (if (isTabletAspectRatio()) 25 else 15).sp,
        )

        Spacer(
            modifier = Modifier.requiredHeight(5.dp)
        )

        // The subtitle text is built by subtitleOf from the breadcrumbs, subtitleDate and editor.
        Text(
            text = subtitleOf(
                breadcrumbs = breadcrumbs,
                durationSec = subtitleDate,
                mediaDescription = editor
            ),
        )

        Spacer(
            modifier = Modifier.requiredHeight(7.dp)
        )

        Column(
            modifier = modifier,
        ) {
            // The Box defaults its children to TopEnd, but each overlay sets its own bottom
            // alignment, so only the image uses the default.
            Box(
                modifier = Modifier
                    .fillMaxWidth(),
                contentAlignment = Alignment.TopEnd,
            ) {
                // The URL is null when the set has no 16x12 image. The 1.33 ratio matches 16:12,
                // so a 300dp-wide image is drawn about 225dp tall, and FillBounds stretches the
                // picture to that box.
                Image(
                    painter = rememberImagePainter(
                        data = images.getImage(ImageSet.ImageType.IMAGE_16_X_12)?.url
                    ),
                    contentDescription = "Image",
                    contentScale = ContentScale.FillBounds,
                    modifier = Modifier
                        .fillMaxWidth()
                        .aspectRatio(1.33f),
                )

                // The row sits at the bottom-left of the image, and its 10dp end padding keeps the
                // chips clear of the Box's right edge. It scrolls horizontally when there are more
                // chips than fit.
                LazyRow(
                    modifier = Modifier
                        .align(Alignment.BottomStart)
                        .padding(end = 10.dp),
                ) {
                    // Each category becomes an upper-cased bold chip on a dark-blue background. An
                    // empty breadcrumbs list shows no chips.
                    itemsIndexed(breadcrumbs) { index, category ->
                        MaterialText(
                            text = category.title.uppercase(),
                            modifier = Modifier
                                .align(Alignment.BottomStart)
                                .background(ColorPalette.darkBlue)
                                .padding(10.dp),
                            color = Color.Black,
                            fontWeight = FontWeight.Bold,
                            style = TextStyle(
                                fontSize = 10.sp,
                            ),
                        )
                    }
                }

                // The counts sit at the bottom-right on a 20%-opaque black backing.
                ActionCounts(
                    modifier = Modifier
                        .align(Alignment.BottomEnd)
                        .background(ColorPalette.black.copy(alpha = 0.2f))
                        .padding(8.dp),
                    likes = articlesCount,
                    comments = observersCount,
                )
            }
        }

        Spacer(modifier = Modifier.requiredHeight(20.dp))

        ArticleActionBar(
            isAddedToFavourites = isFavorite,
            isFollowed = isObserved,
            isLiked = isLiked,
            onAddToFavoritesClick = onAddToFavoritesClick,
            onObserveAuthorClick = onObserveAuthorClick,
            onLikeClick = onLikeClick,
            onShareClick = onShareClick,
        )
    }
}
