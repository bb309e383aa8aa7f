/*
 * Maps each kind of feed item to the card composable that renders it, and lays out lists of those
 * items. Each tile takes the item's fields, resolves its image through ImageUrlSelector and passes
 * them to a card. Each tile also wraps the item's favourite callback so the handler gets the item
 * back. DisplayItem picks the tile by item subtype, and ItemRow, ExpandableItemList and
 * LazyItemList build on it. The two lists share the same header, grid pairing and optional
 * show-more button, but one composes every item at once while the other composes lazily.
 */
package app.favourite

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.feed.FeedItem
import app.screen.ImageUrlSelector
import app.screen.AspectRatios.isTablet as isWideScreen
import app.screen.AspectRatios.rememberAspectRatio as tileAspectRatio
import app.ui.widgets.TextButton as Button
import app.ui.widgets.LocalSpacing
import coil.compose.rememberImagePainter

/**
 * Renders a NormalItem as a ProductCard; a null URL from ImageUrlSelector becomes an empty string,
 * and the favourite lambda forwards the card's argument together with the item so the item's
 * handler knows which entry changed.
 */
@Composable
fun ButtonTile(
    modifier: Modifier = Modifier,
    item: FeedItem.NormalItem,
    backgroundColor: Color = MaterialTheme.colors.surface
) {
    ProductCard(
        modifier = modifier,
        title = item.title,
        subtitle = item.subtitle,
        imageUrl = ImageUrlSelector.imageUrlFor(item.imageUrl).orEmpty(),
        breadcrumbs = item.breadcrumbs,
        isFavourite = item.isAddedToFavourites,
        onFavouredClick = { item.onFavoured(item, it) },
        onClick = item.onClick,
    )
}

/**
 * Renders a SmallItem through ItemScreen, handing over its counts, live flag, item type and
 * breadcrumbs. The image and favourite wiring work the same way as in ButtonTile.
 */
@Composable
fun CardTile(
    modifier: Modifier = Modifier,
    item: FeedItem.SmallItem,
    backgroundColor: Color = MaterialTheme.colors.surface
) {
    ItemScreen(
        modifier = modifier,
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

/**
 * Renders a ProgressingItem as an ItemCard that also receives the remaining-time text, the
 * progress value and a separate more-options callback. It takes no background colour, so
 * DisplayItem cannot pass one.
 */
@Composable
fun ProgressTile(
    modifier: Modifier = Modifier,
    item: FeedItem.ProgressingItem
) {
    ItemCard(
        modifier = modifier,
        title = item.title,
        subtitle = item.subtitle,
        imageUrl = ImageUrlSelector.imageUrlFor(item.imageUrl).orEmpty(),
        isFavoured = item.isAddedToFavourites,
        onFavouredClick = { item.onFavoured(item, it) },
        onClick = item.onClick,
        remainingTimeText = item.remainingTimeText,
        progress = item.progress,
        itemType = item.itemType,
        onMoreClick = item.onMoreClick
    )
}

/**
 * Renders a GridItem as a ProductCard with the same field mapping as ButtonTile.
 */
@Composable
fun SwitchTile(
    modifier: Modifier = Modifier,
    item: FeedItem.GridItem,
    backgroundColor: Color = MaterialTheme.colors.surface
) {
    ProductCard(
        modifier = modifier,
        title = item.title,
        subtitle = item.subtitle,
        imageUrl = ImageUrlSelector.imageUrlFor(item.imageUrl).orEmpty(),
        isFavourite = item.isAddedToFavourites,
        breadcrumbs = item.breadcrumbs,
        onFavouredClick = { item.onFavoured(item, it) },
        onClick = item.onClick
    )
}

/**
 * Renders a BigItem as a FavouriteCard. Like ProgressTile it has no backgroundColor parameter.
 */
@Composable
fun ToggleTile(modifier: Modifier = Modifier, item: FeedItem.BigItem) {
    FavouriteCard(
        modifier = modifier,
        title = item.title,
        subtitle = item.subtitle,
        imageUrl = ImageUrlSelector.imageUrlFor(item.imageUrl).orEmpty(),
        isFavoured = item.isAddedToFavourites,
        onFavouredClick = { item.onFavoured(item, it) },
        onClick = item.onClick,
        breadcrumbs = item.breadcrumbs
    )
}

/**
 * Chooses the tile by the runtime subtype of item. The given background colour reaches only the
 * tiles that declare one. Supporting a new FeedItem subtype needs a branch here, because each list
 * in this file renders items only through this function.
 */
@Composable
fun DisplayItem(
    item: FeedItem,
    backgroundColor: Color = MaterialTheme.colors.surface
) {
    when (item) {
        is FeedItem.BigItem -> ToggleTile(item = item)
        is FeedItem.SmallItem -> CardTile(item = item, backgroundColor = backgroundColor)
        is FeedItem.NormalItem -> ButtonTile(item = item, backgroundColor = backgroundColor)
        is FeedItem.GridItem -> SwitchTile(item = item, backgroundColor = backgroundColor)
        is FeedItem.ProgressingItem -> ProgressTile(item = item)
    }
}

/**
 * Lays out a box sized by the screen's tile aspect ratio and draws the item's image inside it.
 * Because of alpha(0f), the box keeps its layout space while drawing nothing visible.
 */
@Composable
fun ItemLabel(
    modifier: Modifier,
    itemTile: FeedItem
) {
    Box(
        modifier = modifier
            .alpha(0f)
            .fillMaxSize()
            .aspectRatio(tileAspectRatio())
    ) {
        Image(
            painter = rememberImagePainter(ImageUrlSelector.imageUrlFor(itemTile.imageUrl)),
            contentDescription = ""
        )
    }
}

/**
 * Stacks the given items top to bottom in a Column, passing the same background colour to each one
 * through DisplayItem.
 */
@Composable
fun ItemRow(
    modifier: Modifier = Modifier,
    items: List<FeedItem>,
    backgroundColor: Color = MaterialTheme.colors.surface
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = modifier
    ) {
        items.forEach { item ->
            DisplayItem(item = item, backgroundColor = backgroundColor)
        }
    }
}

/**
 * Composes the header, then every item eagerly inside a plain Column, so all items are built even
 * when off screen. isGrid defaults to the wide-screen check, evaluated at each composition.
 */
@Composable
fun ExpandableItemList(
    modifier: Modifier = Modifier,
    itemsToDisplay: List<FeedItem>,
    showAll: Boolean = false,
    showAllText: String = "",
    isGrid: Boolean = isWideScreen(),
    headerContent: @Composable () -> Unit = {},
    onMoreClick: () -> Unit
) {
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        headerContent()

        // Pairs consecutive items. For example, 5 items give rows [1,2], [3,4] and [5], so the
        // last group holds one item whenever the count is odd. Each group goes to ItemRow with its
        // default background.
        if (isGrid) {
            // Group items into pairs for grid layout
            val rows = itemsToDisplay.chunked(2)

            rows.forEach { rowItems ->
                ItemRow(rowItems)
            }
        } else {
            itemsToDisplay.forEach { item ->
                DisplayItem(item = item)
            }
        }

        // Show More Button
        if (showAll) {
            // The button shows only when showAll is true and reports taps through onMoreClick; the
            // 20dp bottom padding spaces it from what follows.
            Column(
                modifier = Modifier
                    .padding(bottom = 20.dp)
            ) {
                Button(
                    text = showAllText,
                    onClick = onMoreClick,
                    modifier = Modifier.height(48.dp),
                    backgroundColor = MaterialTheme.colors.surface,
                    textColor = MaterialTheme.colors.onSurface
                )
            }
        }
    }
}

/**
 * Has the same inputs and output as ExpandableItemList, but uses a LazyColumn, so entries are
 * composed only as they scroll into view. It also applies the horizontal padding from
 * LocalSpacing.
 */
@Composable
fun LazyItemList(
    modifier: Modifier = Modifier,
    itemsToDisplay: List<FeedItem>,
    showAll: Boolean = false,
    showAllText: String = "",
    isGrid: Boolean = isWideScreen(),
    headerContent: @Composable () -> Unit = {},
    onMoreClick: () -> Unit
) {

    val paddingHorizontal = LocalSpacing.current.horizontalPadding

    LazyColumn(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = paddingHorizontal),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Header content
        item {
            // The header sits in its own lazy entry, so it scrolls away with the items instead of
            // staying fixed.
            headerContent()
        }

        if (isGrid) {
            // Group items into pairs for grid layout
            val rows = itemsToDisplay.chunked(2)

            for (rowItems in rows) {
                item {
                    ItemRow(rowItems)
                }
            }
        } else {
            // In list mode each item gets its own lazy entry. No keys are given, so entries are
            // identified by their position.
            items(itemsToDisplay) { item ->
                DisplayItem(item = item)
            }
        }

        // Show More Button
        if (showAll) {
            // The show-more button is the last lazy entry, so it appears only after scrolling past
            // every item.
            item {
                Column(
                    modifier = Modifier
                        .padding(bottom = 20.dp)
                ) {
                    Button(
                        text = showAllText,
                        onClick = onMoreClick,
                        modifier = Modifier
                            .height(48.dp),
                        backgroundColor = MaterialTheme.colors.surface,
                        textColor = MaterialTheme.colors.onSurface
                    )
                }
            }
        }
    }
}
