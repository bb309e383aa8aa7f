/*
 * Lists promoted small feed items one under another, each drawn by ItemScreen, with an optional
 * load-more button at the bottom. Taps and favourite toggles are not handled here. They go back
 * through the callbacks each item carries, or through onMoreClick for the button.
 */
package app.article

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.feed.FeedItem
import app.favourite.ItemScreen
import app.screen.ImageUrlSelector
import app.ui.widgets.ColoredButton
import pl.swipeto.R

@Composable
fun PromotedItemsWithLoadMore(
    modifier: Modifier = Modifier,
    itemsToDisplay: List<FeedItem.SmallItem>,
    showLoadMore: Boolean = false,
    loadMoreText: String = stringResource(R.string.article_details_load_more_promoted_btn),
    onMoreClick: () -> Unit
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Every item is composed at once in a plain Column rather than lazily, so the whole list
        // is laid out together.
        itemsToDisplay.forEach { PromotedItemRow(it) }
        // The button appears only when the caller sets showLoadMore, because by default the list
        // ends without it.
        if (showLoadMore) {
            ColoredButton(
                text = loadMoreText,
                modifier = Modifier.height(48.dp),
                backgroundColor = MaterialTheme.colors.onSurface,
                textColor = MaterialTheme.colors.primary,
                onClick = onMoreClick,
            )
        }
    }
}

/**
 * The favourite toggle calls the item's own onFavoured, passing the item together with the value
 * ItemScreen reports.
 */
@Composable
fun PromotedItemRow(item: FeedItem.SmallItem) {
    // The selected image URL may be null, and orEmpty hands ItemScreen a non-null String instead.
    ItemScreen(
        title = item.title,
        imageUrl = ImageUrlSelector.imageUrlFor(item.imageUrl).orEmpty(),
        viewCount = item.likesCount,
        favouriteCount = item.commentsCount,
        isLive = item.isLive,
        isFavourite = item.isAddedToFavourites,
        itemType = item.itemType,
        breadcrumbsCategories = item.breadcrumbs,
        onFavoured = { item.onFavoured(item, it) },
        onClick = item.onClick
    )
}
