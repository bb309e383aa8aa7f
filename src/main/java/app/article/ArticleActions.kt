/*
 * Draws one horizontal bar of four tappable icon-and-label actions for an article: add to
 * favourites, follow author, like and share. The caller owns all state. The bar only reads three
 * booleans to pick colours and forwards each tap to its callback, so a highlight changes only
 * after the caller passes a new value and recomposes.
 */
package app.article

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.theme.ColorPalette
import app.ui.widgets.ComposeWidgets
import pl.swipeto.R

/**
 * Stateless: each flag picks between the dark blue active look and the inactive look of one
 * action. For example, isLiked = true paints the thumb icon and its label dark blue, while false
 * gives an accent-blue icon over onSurface text.
 */
@Composable
fun ArticleActionBar(
    modifier: Modifier = Modifier,
    isLiked: Boolean,
    isFollowed: Boolean,
    isAddedToFavourites: Boolean,
    onAddToFavoritesClick: () -> Unit,
    onObserveAuthorClick: () -> Unit,
    onLikeClick: () -> Unit,
    onShareClick: () -> Unit
) {
    // SpaceEvenly with wrapContentSize children spreads the four actions across the full width
    // with equal gaps, whatever the length of each label.
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceEvenly,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Both the tint and the label colour of the heart action follow isAddedToFavourites, not
        // isLiked.
        ComposeWidgets.ClickableText(
            modifier = Modifier.wrapContentSize(),
            iconRes = R.drawable.ic_heart,
            text = stringResource(R.string.content_action_add_to_favourites),
            size = 20.dp,
            tint = if (isAddedToFavourites) ColorPalette.darkBlue else ColorPalette.blueAccent,
            labelColor = if (isAddedToFavourites) ColorPalette.darkBlue else MaterialTheme.colors.onSurface,
            onClick = onAddToFavoritesClick
        )
        ComposeWidgets.ClickableText(
            modifier = Modifier.wrapContentSize(),
            iconRes = R.drawable.ic_author,
            text = stringResource(R.string.content_action_follow),
            size = 20.dp,
            tint = if (isFollowed) ColorPalette.darkBlue else ColorPalette.blueAccent,
            labelColor = if (isFollowed) ColorPalette.darkBlue else MaterialTheme.colors.onSurface,
            onClick = onObserveAuthorClick
        )
        ComposeWidgets.ClickableText(
            modifier = Modifier.wrapContentSize(),
            iconRes = R.drawable.ic_thumb_up,
            text = stringResource(R.string.content_action_like),
            size = 20.dp,
            tint = if (isLiked) ColorPalette.darkBlue else ColorPalette.blueAccent,
            labelColor = if (isLiked) ColorPalette.darkBlue else MaterialTheme.colors.onSurface,
            onClick = onLikeClick
        )
        // Share keeps the widget's default colours
        ComposeWidgets.ClickableText(
            modifier = Modifier.wrapContentSize(),
            iconRes = R.drawable.ic_share,
            text = stringResource(R.string.content_action_share),
            size = 20.dp,
            onClick = onShareClick
        )
    }
}
