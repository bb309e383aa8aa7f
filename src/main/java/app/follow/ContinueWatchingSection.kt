/*
 * Shows a "continue watching" block driven by ContinueWatchingSectionViewModel. The outer
 * composable asks the view model to fetch once, then hands it to the content composable, which
 * collects the view model's state and only draws anything while displayContinueWatchSection is
 * true. ContinueWatchingItems takes plain values and a callback. Its load-more click goes back to
 * viewModel.loadMoreItems, and the resulting state change recomposes the list.
 */
package app.follow

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.favourite.ExpandableItemList
import app.feed.FeedItem
import app.screen.AspectRatios
import app.theme.AppTypography
import app.ui.widgets.DisplayText
import co.dalmelor.tvpteen.android.ui.account.viewModel.ContinueWatchingSectionViewModel
import pl.swipeto.R

/**
 * LaunchedEffect is keyed on the constant true, so recomposition does not refetch. It fetches
 * again only if this composable leaves the composition and comes back.
 */
@Composable
fun ContinueWatchingSection(
    modifier: Modifier = Modifier,
    viewModel: ContinueWatchingSectionViewModel,
) {
    // Fetch data in the beginning
    LaunchedEffect(true) { viewModel.fetchData() }

    ContinueWatchingSectionContent(
        modifier = modifier,
        viewModel = viewModel
    )
}

@Composable
fun ContinueWatchingSectionContent(
    modifier: Modifier = Modifier,
    viewModel: ContinueWatchingSectionViewModel,
) {
    // Get state of view
    val state = viewModel.state.collectAsState().value

    // When the flag is false nothing is emitted, not even the spacer, so the section takes no
    // space.
    if (state.displayContinueWatchSection) {
        // The spacer is built with a fresh Modifier, so the caller's modifier applies only to the
        // item column below it.
        Spacer(modifier = Modifier.height(45.dp))
        ContinueWatchingItems(
            modifier = modifier,
            continueWatchingItems = state.items,
            hasMoreItems = state.hasMoreItems,
            totalItemsCount = state.totalItemsCount,
            onMoreClick = {
                // Load more items
                viewModel.loadMoreItems()
            }
        )
    }
}

@Composable
fun ContinueWatchingItems(
    modifier: Modifier = Modifier,
    continueWatchingItems: List<FeedItem.ProgressingItem>,
    hasMoreItems: Boolean,
    totalItemsCount: Int,
    onMoreClick: () -> Unit
) {
    Column(
        modifier = modifier
    ) {
        // The count in the header comes from totalItemsCount, not from the size of the loaded
        // list. For example, it can read "(12):" while only four items are loaded.
        DisplayText(
            modifier = Modifier.padding(bottom = 15.dp),
            text = "${stringResource(R.string.user_content_screen_continue)} (${totalItemsCount}):",
            style = AppTypography.typography.subtitle2.copy(
                fontWeight = FontWeight.W600
            ),
            fontSize = if (AspectRatios.isTablet()) 20.sp else 18.sp,
        )
        // hasMoreItems is passed as showAll, and tablets get the grid form. Clicks are forwarded
        // to the caller's onMoreClick.
        ExpandableItemList(
            itemsToDisplay = continueWatchingItems,
            modifier = Modifier.wrapContentHeight(),
            showAll = hasMoreItems,
            isGrid = AspectRatios.isTablet(),
            onMoreClick = {
                onMoreClick.invoke()
            },
            showAllText = stringResource(R.string.article_details_load_more_promoted_btn)
        )
    }
}
