/*
 * Builds the feed screen. FeedScreen collects the view model's state flow and passes each field,
 * along with view-model callbacks, into FeedScaffold; the only state FeedScaffold remembers is a
 * bottom-sheet state and a coroutine scope. FeedScaffold puts a toolbar above a container that
 * receives the loading flag and the error. Inside it, isConstant picks one of two bodies:
 * LoadMoreContent, a flattened item list with a load-more action, or FilterAndContentList, where
 * filters and sections scroll together. A modal bottom sheet over the feed shows the login popup
 * on first launch or the account-deleted popup, and those two flags also decide whether the sheet
 * is visible.
 */
package app.ui.popup

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import app.contentfilter.ContentListItem

import app.contentlist.ContentList

import app.errorstate.ErrorState

import app.favourite.LazyItemList

import app.home.model.HomeSection

import app.ui.widgets.ContentContainer.Container
import app.ui.widgets.ContentFilterList
import app.ui.widgets.OnAppearContentFetchingScreen
import app.ui.widgets.ModalBottomSheet
import app.ui.widgets.toolbar

import co.dalmelor.tvpteen.android.ui.feed.viewmodel.FeedViewModel

import kotlinx.coroutines.launch

import pl.swipeto.R

@Composable
fun FilterAndContentList(
    contentFilters: List<ContentListItem>,
    content: List<HomeSection>
) {
    // The whole column scrolls with its own remembered scroll state, separate from the one
    // FeedScreen holds, so the filter row and the sections move as one.
    Column(modifier = Modifier.fillMaxWidth().verticalScroll(rememberScrollState())) {
        ContentFilterList(
            modifier = Modifier.padding(
                top = 15.dp,
                bottom = 15.dp
            ),
            contentFilters = contentFilters
        )
        ContentList(modifier = Modifier.padding(bottom = 80.dp), content = content)
    }
}

@Composable
fun LoadMoreContent(
    contentFilters: List<ContentListItem>,
    content: List<HomeSection>,
    hasMoreItems: Boolean,
    onMoreClick: () -> Unit,
    scrollState: ScrollState
) {
    // No verticalScroll is applied here. The hoisted scrollState goes only to the filter list.
    Column(modifier = Modifier.fillMaxWidth().padding(bottom = 54.dp)) {
        ContentFilterList(
            modifier = Modifier.padding(
                top = 15.dp,
                bottom = 15.dp
            ),
            contentFilters = contentFilters, scrollState = scrollState
        )
        LazyItemList(
            modifier = Modifier.fillMaxWidth(),
            itemsToDisplay = content.flatMap { it.items },
            showAll = hasMoreItems,
            showAllText = stringResource(R.string.article_details_load_more_promoted_btn),
            onMoreClick = onMoreClick
        )
    }
}

@Composable
fun FeedScreen(viewModel: FeedViewModel) {
    // Remembered here rather than in FeedScaffold, so it persists across recompositions of
    // FeedScreen as uiState changes. Only the isConstant branch uses it.
    val scrollState = rememberScrollState()
    val uiState by viewModel.stateFlow.collectAsState()
    OnAppearContentFetchingScreen(viewModel) {
        // The arguments are positional, so their order must match FeedScaffold's parameters.
        // navigateBack lands in onSearchClick, and clearLoadingState lands in
        // onFirstTimeLaunchDialogClose.
        FeedScaffold(
            uiState.isLoading,
            uiState.uiError,
            uiState.contentFilters,
            uiState.content,
            uiState.isConstant,
            uiState.hasMoreItems,
            uiState.isFirstAppLaunch,
            scrollState,
            viewModel::navigateBack,
            viewModel::onLoginClick,
            viewModel::clearLoadingState,
            viewModel::loadMoreItems,
            uiState.isAccountDeleted,
            viewModel::resetState
        )
    }
}

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun FeedScaffold(
    isLoading: Boolean,
    uiError: ErrorState?,
    contentFilters: List<ContentListItem>,
    content: List<HomeSection>,
    isConstant: Boolean,
    hasMoreItems: Boolean,
    isFirstAppLaunch: Boolean,
    scrollState: ScrollState,
    onSearchClick: () -> Unit,
    onLoginClick: () -> Unit,
    onFirstTimeLaunchDialogClose: () -> Unit,
    onMoreClick: () -> Unit,
    isAccountDeleted: Boolean,
    onAccountDeletedDialogClose: () -> Unit
) {
    val bottomSheetState =
        rememberModalBottomSheetState(ModalBottomSheetValue.Hidden)
    val scope = rememberCoroutineScope()
    // The sheet stays open while either dialog still has to be shown
    LaunchedEffect(isFirstAppLaunch, isAccountDeleted) {
        // show() and hide() are suspend calls, so they run inside the effect, which restarts
        // whenever either flag changes. For example, isFirstAppLaunch turning false while
        // isAccountDeleted is false hides the sheet.
        if (isFirstAppLaunch || isAccountDeleted) {
            bottomSheetState.show()
        } else {
            bottomSheetState.hide()
        }
    }
    val composableFeedContent = @Composable {
        Column(modifier = Modifier.fillMaxWidth()) {
            toolbar(onIconClick = onSearchClick)
            Container(
                loading = isLoading,
                errorState = uiError
            ) {
                if (isConstant) {
                    LoadMoreContent(contentFilters, content, hasMoreItems, onMoreClick, scrollState)
                } else {
                    FilterAndContentList(contentFilters, content)
                }
            }
        }
    }
    val sheetContent: @Composable ColumnScope.() -> Unit = {
        if (isFirstAppLaunch) {
            // The click callbacks are not suspend, so hide() is launched in the remembered scope.
            // The view-model callback then runs immediately, without waiting for the sheet
            // animation to finish.
            LoginPopup(
                onCloseClick = {
                    scope.launch { bottomSheetState.hide() }
                    onFirstTimeLaunchDialogClose()
                },
                onGoToAccountClick = {
                    scope.launch { bottomSheetState.hide() }
                    onLoginClick()
                }
            )
        } else {
            // This close action does not hide the sheet itself. Here the sheet is hidden only by
            // the LaunchedEffect, once isAccountDeleted becomes false.
            AccountDeletedPopup(onCloseClick = { onAccountDeletedDialogClose() })
        }
    }

    // onDismissed repeats the sheetContent priority rule, so dismissal calls the close callback
    // that belongs to the popup actually shown.
    ModalBottomSheet(
        content = composableFeedContent,
        sheetContent = sheetContent,
        sheetState = bottomSheetState,
        onDismissed = { if (isFirstAppLaunch) onFirstTimeLaunchDialogClose() else onAccountDeletedDialogClose() }
    )
}
