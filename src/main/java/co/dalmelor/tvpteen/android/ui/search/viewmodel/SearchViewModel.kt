/*
 * Keeps the screen's UiState in a state flow, plus two private fields that the state does not
 * hold: the phrase last searched and the selected filter. Typing only updates the field value. A
 * search click copies the trimmed value into phrase and starts a new search. loadMoreResults
 * continues with the same phrase and filter, and choosing a tab reruns the search. Each search
 * fetches tiles on the IO dispatcher, then writes the results, the filter tabs and isNewSearch
 * back to state. Item clicks either navigate or emit into detailsCommandFlow, depending on the
 * item's type.
 */
package co.dalmelor.tvpteen.android.ui.search.viewmodel

import androidx.lifecycle.viewModelScope
import app.content.Audio
import app.content.ContentItem
import app.content.News
import app.content.Video
import app.content.ui.toLibraryItems
import app.content2.FeedFilter
import app.contentfilter.ContentFilterRepository
import app.di5.IoDispatcher
import app.di5.MainDispatcher
import app.errorstate.ErrorMapper
import app.errorstate.ErrorState
import app.errorstate.UiErrorStateAwareViewModel
import app.favourites.operations.FavouritesOperationsHelper
import app.feed.FeedItem
import app.pagination.PagingResult
import app.resources.StringResolver
import app.search.SearchResult
import app.search.SearchUseCase
import app.search.UiState
import app.search.usecase.getItemTilesByQueryFiltered
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import navigation2.Navigator
import ui.item.UiItem

/**
 * Drives the search screen: pages of the search use case for the typed phrase and the selected
 * type tab; a new phrase or tab starts again from the first page.
 */
@HiltViewModel
class SearchViewModel @Inject constructor(
    private val searchUseCase: SearchUseCase,
    private val contentFilterRepository: ContentFilterRepository,
    private val stringKeyResolver: StringResolver,
    private val navigator: Navigator,
    private val favouritesOperationsHelper: FavouritesOperationsHelper,
    private val detailsCommandFlow: MutableStateFlow<UiItem>,
    @IoDispatcher ioDispatcher: CoroutineDispatcher,
    @MainDispatcher mainDispatcher: CoroutineDispatcher,
    errorFactory: ErrorMapper,
) : UiErrorStateAwareViewModel<UiState>(ioDispatcher, mainDispatcher, errorFactory) {

    private val state = MutableStateFlow(UiState())
    /**
     * The same flow as state, exposed read-only; every update below reaches the screen through it.
     */
    val uiState: StateFlow<UiState> = state
    /**
     * onCancelClick resets phrase and state but not this field, so the last chosen tab is still
     * used for the next search.
     */
    private var filter: FeedFilter = FeedFilter.AllTab
    /**
     * An empty phrase means no search yet: search returns at once, and onFilter only records the
     * tab.
     */
    private var phrase = ""

    fun onSearchFieldValueChanged(value: String) = state.update { it.copy(searchFieldValue = value) }

    fun onSearchClick() {
        // Trimmed, so "  jazz " searches for "jazz", and a field holding only spaces gives an
        // empty phrase, so no search is made.
        phrase = state.value.searchFieldValue.trim()
        search(newSearch = true)
    }

    /**
     * Does not reset the use case, so the next page follows the one already loaded; before any
     * search click it does nothing, because phrase is empty.
     */
    fun loadMoreResults() = search(newSearch = false)

    /**
     * Clearing phrase also makes later loadMoreResults and tab changes do nothing until the next
     * search click.
     */
    fun onCancelClick() {
        phrase = ""
        state.update { UiState() }
    }

    /**
     * Only a nothing-found result turns back to Idle on focus; any other results stay as they are.
     */
    fun onSearchFocused() = state.update {
        if (it.results is SearchResult.NothingFoundResults) it.copy(results = SearchResult.Idle) else it
    }

    /**
     * Passed as a callback into toLibraryItems below, so the filter tabs call it.
     */
    private fun onFilter(selected: FeedFilter) {
        filter = selected
        if (phrase.isNotEmpty()) search(newSearch = true)
    }

    private fun search(newSearch: Boolean) {
        if (phrase.isEmpty()) return
        viewModelScope.launchWithLoading {
            // The reset happens only for a new search and before the fetch. A tab change or a new
            // phrase therefore does not continue the previous paging.
            if (newSearch) searchUseCase.reset()
            val items = withContext(ioDispatcher) {
                searchUseCase.getItemTilesByQueryFiltered(phrase, filter, ::onItem, ::onFavoured, navigator::navigateToSection)
            }
            // hasMore is read after the fetch, so it describes the page just loaded: Next if more
            // remain, Last otherwise.
            val page: PagingResult<FeedItem> = if (searchUseCase.hasMore()) PagingResult.Next(items) else PagingResult.Last(items)
            state.update {
                // The filter tabs are rebuilt on every search with the current filter as the
                // selected one. NothingFoundResults appears only when a new search returns no
                // items. An empty later page still becomes Results.
                it.copy(
                    contentFilters = contentFilterRepository.toLibraryItems(stringKeyResolver, ::onFilter, filter),
                    isNewSearch = newSearch,
                    results = if (newSearch && items.isEmpty()) SearchResult.NothingFoundResults(phrase) else SearchResult.Results(page),
                )
            }
        }
    }

    private fun onItem(item: ContentItem) {
        // The label comes from the selected tab's filter type and goes with the item id to
        // whatever opens next.
        val label = stringKeyResolver.getString(filter.filterType)
        // News navigates directly. Video and audio are emitted into the shared detailsCommandFlow
        // from a coroutine, because emit suspends.
        when (item) {
            is News -> navigator.navigateToSubSection(item.id, label)
            is Video -> viewModelScope.launch { detailsCommandFlow.emit(UiItem.IdItem.LabeledIdItem(item.id, label)) }
            is Audio -> viewModelScope.launch { detailsCommandFlow.emit(UiItem.CountItem.LabeledCountItem(item.id, label)) }
        }
    }

    private fun onFavoured(item: FeedItem, onResult: (Boolean) -> Unit) {
        // The helper's boolean is handed to onResult, so the tile that was clicked gets the
        // outcome.
        viewModelScope.launchHandling {
            favouritesOperationsHelper.handleOnFavouredClick(item.id) { onResult(it) }
        }
    }

    /**
     * Loading and error are written into the same state flow that uiState exposes, next to the
     * results.
     */
    override fun setLoading(status: Boolean) = state.update { it.copy(isLoading = status) }

    override fun setErrorState(errorState: ErrorState?) = state.update { it.copy(uiError = errorState) }
}
