/*
 * Renders a search page driven by a view model. The stateful SearchScreen collects the ui state
 * and hands its fields and the view-model callbacks to the stateless overload, which draws a
 * search bar above a loading/error container. Inside that container, SearchContent keeps its own
 * running list of result items across recompositions. It grows the list as new result objects
 * arrive, clears it while newSearch is set, and shows the paged list, a no-results message or
 * nothing, followed by any similar items. Focus goes to the search bar on first display and is
 * cleared by taps on the content below it.
 */
package search.view

import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.material.Text
import androidx.compose.ui.res.stringResource
import co.dalmelor.tvpteen.android.ui.search.viewmodel.SearchViewModel
import pl.swipeto.R
import app.feed.FeedItem
import app.feed.FeedItem.SmallItem
import app.pagination.PagingResult
import app.theme.searchDivider as DividerColor
import app.ui.widgets.ContentContainer.Container
import app.ui.widgets.ContentFilterList
import app.ui.widgets.LocalSpacing as LocalSpacingValue
import app.ui.widgets.TextWithStyle as SectionHeader
import app.ui.widgets.searchBar
import app.favourite.ItemScreen
import app.favourite.LazyItemList
import app.screen.ImageUrlSelector.imageUrlFor
import app.errorstate.ErrorState
import app.search.SearchResult
import app.contentfilter.ContentListItem as ContentFilter

/**
 * Each new uiState value recomposes this function and re-renders everything below it with the
 * current fields.
 */
@Composable
fun SearchScreen(viewModel: SearchViewModel) {
    val state by viewModel.uiState.collectAsState()

    SearchScreen(
        loading = state.isLoading,
        uiError = state.uiError,
        searchPhrase = state.searchFieldValue,
        contentFilters = state.contentFilters,
        results = state.results,
        newSearch = state.isNewSearch,
        similarItems = state.similarItems,
        onSearchValueChanged = viewModel::onSearchFieldValueChanged,
        onSearchClick = viewModel::onSearchClick,
        onCancelClick = viewModel::onCancelClick,
        onMoreResultsClick = viewModel::loadMoreResults,
        onSearchFocused = viewModel::onSearchFocused
    )
}

/**
 * Takes every value and callback explicitly and holds no state of its own apart from the
 * remembered focus requester.
 */
@Composable
fun SearchScreen(
    loading: Boolean,
    uiError: ErrorState?,
    searchPhrase: String,
    contentFilters: List<ContentFilter>,
    results: SearchResult,
    newSearch: Boolean,
    similarItems: List<SmallItem>,
    onSearchValueChanged: (String) -> Unit,
    onSearchClick: () -> Unit,
    onCancelClick: () -> Unit,
    onMoreResultsClick: () -> Unit,
    onSearchFocused: () -> Unit
) {
    Column {
        // Remembered so the same requester instance stays attached to the search bar across
        // recompositions.
        val focusRequester = remember { FocusRequester() }

        // Keyed on Unit, the effect runs once when this composable enters composition, so focus is
        // requested on first display and not again on later recompositions.
        LaunchedEffect(Unit) {
            focusRequester.requestFocus()
        }

        searchBar(
            searchKey = searchPhrase,
            labelName = stringResource(R.string.search_placeholder),
            onSearchValueChanged = onSearchValueChanged,
            onSearchClick = onSearchClick,
            onCancelClick = onCancelClick,
            focusManager = focusRequester,
            isFocusedState = { focus ->
                if (focus) {
                    // Only gaining focus is reported; losing focus is ignored.
                    onSearchFocused()
                }
            }
        )

        Container(loading = loading, errorState = uiError) {
            // LocalFocusManager is read here, in composition, because the tap handler in
            // SearchContent runs in a pointer-input scope where CompositionLocals cannot be read.
            SearchContent(contentFilters, results, newSearch, similarItems, LocalFocusManager.current, onMoreResultsClick)
        }
    }
}

@Composable
private fun SearchContent(
    contentFilters: List<ContentFilter>,
    searchResult: SearchResult,
    newSearch: Boolean,
    similarContent: List<SmallItem>,
    focusManager: FocusManager,
    onMoreResultsClick: () -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(bottom = 60.dp)
            .pointerInput(Unit) {
                // tapping outside the search field clears its focus
                detectTapGestures(onTap = { focusManager.clearFocus() })
            }
    ) {
        // A plain list rather than Compose state: changing it does not by itself trigger
        // recomposition, and it survives recompositions until it is cleared.
        val items = remember { mutableListOf<FeedItem>() }
        // One-slot holder for the result most recently appended, compared by reference below.
        val lastAppended = remember { arrayOfNulls<SearchResult>(1) }
        // While newSearch is true, every composition starts from an empty list, so only the
        // current result's items are shown; once it is false, later results accumulate. Example:
        // result A with 10 items under newSearch gives 10 items; result B with 5 items afterwards
        // gives 15; recomposing with B again stays at 15.
        if (newSearch) {
            items.clear()
            lastAppended[0] = null
        }

        when (searchResult) {
            is SearchResult.Results -> {
                // Items are appended only when a different searchResult arrives, so a recomposition
                // with the same searchResult does not add its items again.
                if (lastAppended[0] !== searchResult) {
                    items += searchResult.items
                    lastAppended[0] = searchResult
                }
                ContentFilterRow(contentFilters)
                LazyItemList(
                    modifier = Modifier.fillMaxSize(),
                    itemsToDisplay = items,
                    showAll = searchResult.pagedResults is PagingResult.Next,
                    showAllText = stringResource(R.string.article_details_load_more_promoted_btn),
                    onMoreClick = onMoreResultsClick
                )
            }

            is SearchResult.NothingFoundResults -> {
                ContentFilterRow(contentFilters)
                NoResults(searchResult.notFoundPhrase)
            }

            else -> {
                // NOP
            }
        }

        // Similar items are shown after whichever searchResult branch ran, including the one that
        // draws nothing, in their own vertically scrolling column.
        if (similarContent.isEmpty().not()) {
            SectionHeader(
                text = stringResource(R.string.search_similar),
                modifier = Modifier.padding(
                    start = LocalSpacingValue.current.horizontalPadding,
                    bottom = 10.dp
                )
            )
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(LocalSpacingValue.current.horizontalPadding)
                    .verticalScroll(rememberScrollState())
            ) {
                similarContent.forEach { similarItem ->
                    SimilarItem(similarItem)
                }
            }
        }
    }
}

@Composable
private fun SimilarItem(similarItem: SmallItem) {
    // With the item as receiver, title, imageUrl, breadcrumbs and the callbacks are read from
    // similarItem.
    with(similarItem) {
        ItemScreen(
            title = title,
            imageUrl = imageUrlFor(imageUrl).orEmpty(),
            viewCount = likesCount,
            favouriteCount = commentsCount,
            isLive = this.isLive,
            isFavourite = this.isAddedToFavourites,
            itemType = itemType,
            breadcrumbsCategories = breadcrumbs,
            onFavoured = { onFavoured(this, it) },
            onClick = onClick
        )
    }
}

@Composable
private fun ContentFilterRow(contentFilters: List<ContentFilter>) {
    ContentFilterList(
        modifier = Modifier.padding(
            top = 15.dp,
            bottom = 15.dp
        ),
        contentFilters = contentFilters,
    )
}

@Composable
fun NoResults(phrase: String) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = LocalSpacingValue.current.horizontalPadding)
    ) {
        val message = noResultsAnnotatedText(phrase)
        Text(text = message, fontSize = 18.sp)
        // Padding comes before background, so only the 1 dp tall Spacer area is coloured, giving a
        // divider line with 50 dp of space above and 25 dp below.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    top = 50.dp,
                    bottom = 25.dp
                )
                .background(DividerColor)
        ) {
            Spacer(modifier = Modifier.height(1.dp))
        }
    }
}

@Composable
fun noResultsAnnotatedText(phrase: String): AnnotatedString {
    // The phrase is inserted into the resource text, then searched for again in the formatted
    // message.
    val message = stringResource(R.string.search_no_results, phrase)
    // the bold part starts one character before the phrase
    val boldStart = message.indexOf(phrase) - 1
    return buildAnnotatedString {
        // If the phrase is missing (indexOf gives -1) or starts at index 0 or 1, boldStart is not
        // positive and an empty AnnotatedString is returned, not the plain message. An empty
        // phrase matches at index 0 and also yields empty text. Example: a phrase at index 15 of a
        // 20-character message gives boldStart 14, so characters 0 to 13 are plain and 14 to 19
        // are bold, along with any text after the phrase.
        if (boldStart > 0 && boldStart <= message.lastIndex) {
            append(message.substring(0 until boldStart))
            withStyle(SpanStyle(fontWeight = FontWeight.Bold)) {
                append(message.substring(boldStart..message.lastIndex))
            }
        }
    }
}
