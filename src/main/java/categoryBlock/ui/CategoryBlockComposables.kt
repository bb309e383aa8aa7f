/*
 * Renders a category screen from a view model's state. CategoryBlock collects the state and passes
 * each field down to renderTopBarAndContent, which draws a toolbar above a container that receives
 * the loading and error values along with the content. The isConstant flag picks one of two
 * layouts: a flat item list with a load-more button, or a vertically scrolling list of sections.
 * Both layouts begin with the same header.
 */
package categoryBlock.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.contentfilter.ContentListItem
import app.errorstate.ErrorState
import app.favourite.LazyItemList
import app.feed.FeedItem
import app.home.model.HomeSection
import app.lifecycle.onLogoClick
import app.contentlist.ContentList
import app.ui.widgets.StyledText
import app.ui.widgets.ContentContainer
import app.ui.widgets.ContentFilterList
import app.ui.widgets.OnAppearContentFetchingScreen
import app.ui.widgets.LocalSpacing
import app.ui.widgets.toolbar
import co.dalmelor.tvpteen.android.ui.categoryBlock.viewmodel.CategoryBlockViewModel
import pl.swipeto.R

/**
 * Header shared by both layouts. The title is uppercased only when drawn, so the title held in
 * state keeps its own case.
 */
@Composable
private fun renderHeader(
    categoryTitle: String,
    contentFilters: List<ContentListItem>,
) {
    Column(modifier = Modifier.fillMaxWidth()) {
        StyledText(
            modifier = Modifier.padding(start = LocalSpacing.current.horizontalPadding, top = 15.dp),
            text = categoryTitle.uppercase(),
            style = MaterialTheme.typography.caption.copy(fontWeight = FontWeight.Bold),
            fontSize = 35.sp,
        )
        ContentFilterList(
            modifier = Modifier.padding(top = 15.dp, bottom = 15.dp),
            contentFilters = contentFilters,
        )
    }
}

@Composable
private fun renderContentWithLoadMore(
    categoryTitle: String,
    contentFilters: List<ContentListItem>,
    items: List<FeedItem>,
    hasMoreItems: Boolean,
    onMoreClick: () -> Unit,
) {
    Column(modifier = Modifier.fillMaxWidth().padding(bottom = 54.dp)) {
        renderHeader(categoryTitle, contentFilters)
        // showAll receives hasMoreItems. The button callback is whatever onMoreClick the caller
        // passes, which CategoryBlock binds to loadMoreItems.
        LazyItemList(
            modifier = Modifier.fillMaxWidth(),
            itemsToDisplay = items,
            showAll = hasMoreItems,
            showAllText = stringResource(R.string.article_details_load_more_promoted_btn),
            onMoreClick = onMoreClick,
        )
    }
}

@Composable
fun CategoryBlock(viewModel: CategoryBlockViewModel) {
    // Reading the collected state makes this block recompose on each new state, and every argument
    // below reads categoryUiState.value at that moment.
    val categoryUiState = viewModel.state.collectAsState()
    // The view model itself is passed as canFetchContent, so it must be of the type
    // OnAppearContentFetchingScreen expects.
    OnAppearContentFetchingScreen(canFetchContent = viewModel) {
        renderTopBarAndContent(
            categoryTitle = categoryUiState.value.categoryTitle,
            contentFilters = categoryUiState.value.contentFilters,
            content = categoryUiState.value.content,
            isConstant = categoryUiState.value.isConstant,
            hasMoreItems = categoryUiState.value.hasMoreItems,
            isLoading = categoryUiState.value.isLoading,
            onSearchClick = viewModel::navigateBack,
            onMoreClick = viewModel::loadMoreItems,
            error = categoryUiState.value.uiError,
            onLogoClick = viewModel::onLogoClick,
        )
    }
}

@Composable
fun renderCategoryContent(
    categoryTitle: String,
    contentFilters: List<ContentListItem>,
    content: List<HomeSection>,
    isConstant: Boolean,
    hasMoreItems: Boolean,
    onMoreClick: () -> Unit,
) {
    Column(modifier = Modifier.fillMaxWidth()) {
        // For example, with isConstant true and two sections holding 3 and 4 items, flatMap yields
        // one list of 7 items and the section grouping is dropped. With isConstant false, the
        // sections go to renderCategoryList unchanged.
        if (isConstant) {
            renderContentWithLoadMore(
                categoryTitle = categoryTitle,
                contentFilters = contentFilters,
                items = content.flatMap { it.items },
                hasMoreItems = hasMoreItems,
                onMoreClick = onMoreClick,
            )
        } else {
            renderCategoryList(categoryTitle, contentFilters, content)
        }
    }
}

@Composable
fun renderTopBarAndContent(
    categoryTitle: String,
    contentFilters: List<ContentListItem>,
    content: List<HomeSection>,
    isConstant: Boolean,
    hasMoreItems: Boolean,
    isLoading: Boolean,
    onSearchClick: () -> Unit,
    onMoreClick: () -> Unit,
    error: ErrorState?,
    onLogoClick: () -> Unit,

    ) {
    Column {
        // The toolbar's onIconClick receives onSearchClick, which CategoryBlock binds to
        // navigateBack. The toolbar's onSearchClick receives onLogoClick.
        toolbar(
            onIconClick = onSearchClick,
            onSearchClick = onLogoClick,
        )
        // loading and error are handed to the container alongside the content lambda. Whether
        // content, a spinner or an error is shown is decided inside ContentContainer.
        ContentContainer.Container(
            loading = isLoading,
            errorState = error,
        ) {
            renderCategoryContent(
                categoryTitle = categoryTitle,
                contentFilters = contentFilters,
                content = content,
                isConstant = isConstant,
                hasMoreItems = hasMoreItems,
                onMoreClick = onMoreClick,
            )
        }
    }
}

@Composable
private fun renderCategoryList(
    categoryTitle: String,
    contentFilters: List<ContentListItem>,
    content: List<HomeSection>,

) {
    // The scroll state is remembered across recompositions, so the scroll position is kept
    // whenever this list recomposes.
    Column(modifier = Modifier.fillMaxWidth().verticalScroll(rememberScrollState())) {
        renderHeader(
            categoryTitle,
            contentFilters,
        )
        // Padding is start, top, end, bottom, giving 15 dp above and 80 dp below. Sections are
        // passed whole, and no load-more callback reaches this layout, so hasMoreItems has no
        // effect here.
        ContentList(
            modifier = Modifier.padding(0.dp, 15.dp, 0.dp, 80.dp),
            content = content
        )
    }
}
