/*
 * Builds the state for the account screen's continue-watching section and exposes it through one
 * StateFlow. fetchData fetches items through the in-memory paging use case and loads the first
 * page through a lazily built PagedDataSource. loadMoreItems appends later pages. The data source
 * maps each page into tiles whose click, favourite, breadcrumb and more callbacks point back into
 * this view model. Those callbacks emit to injected flows or remove progress, and the base class
 * reports loading and errors through the two overrides.
 */
package co.dalmelor.tvpteen.android.ui.account.viewModel

import app.di5.IoDispatcher
import app.di5.MainDispatcher
import androidx.lifecycle.viewModelScope
import continuewatching.ContinueWatchingItemsInMemoryPagingUseCase as ContinueWatchingPagingUseCase
import app.feed.FeedItem as ItemTile
import ui.item.UiItem
import app.errorstate.ErrorMapper
import app.errorstate.ErrorState
import app.errorstate.UiErrorStateAwareViewModel
import app.favourites.operations.FavouritesOperationsHelper
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import app.content.mapper.toTimedItems
import app.content.Audio as AudioItem
import app.content.ContentItem as Item
import app.content.Video
import app.account.navigation.AccountNavigator
import app.pagination.PagedDataSource
import app.pagination.PagingResult
import app.continuewatching.ContinueWatchingRepository
import app.resources.StringResolver
import app.continuewatching3.ContinueWatchingItem
import app.continuewatching3.ContinueWatchingUiState
import app.tiles.applyItemTileResults

@HiltViewModel
class ContinueWatchingSectionViewModel @Inject constructor(
    private val accountNavigator: AccountNavigator,
    private val continueWatchingItemsInMemoryPagingUseCase: ContinueWatchingPagingUseCase,
    private val favouritesOperationsHelper: FavouritesOperationsHelper,
    private val detailsCommandFlow: MutableStateFlow<UiItem>,
    private val stringKeyResolver: StringResolver,
    private val continueWatchingShareMutableFlow: MutableSharedFlow<ContinueWatchingItem>,
    private val continueWatchingUseCase: ContinueWatchingRepository,
    @IoDispatcher ioDispatcher: CoroutineDispatcher,
    @MainDispatcher mainDispatcher: CoroutineDispatcher,
    errorFactory: ErrorMapper,
) : UiErrorStateAwareViewModel<ContinueWatchingUiState>(ioDispatcher, mainDispatcher, errorFactory) {

    /**
     * Every write goes through update, which applies its change atomically, so coroutines updating
     * different fields concurrently keep each other's changes.
     */
    private val _state = MutableStateFlow(ContinueWatchingUiState())
    val state: StateFlow<ContinueWatchingUiState> = _state

    /**
     * Built lazily, on first use, so the mapping lambda can reference this instance's member
     * functions. Each page from useCase.getItems() becomes tiles wired to these callbacks.
     */
    private val continueWatchingItemsDataSource: PagedDataSource<ItemTile.ProgressingItem, ContinueWatchingPagingUseCase> by lazy {
        PagedDataSource(continueWatchingItemsInMemoryPagingUseCase) { useCase ->
            useCase.getItems().toTimedItems(
                stringKeyResolver,
                onClick = ::onItem,
                onAddToFavourites = ::onFavouredClick,
                onBreadcrumb = accountNavigator::navigateToCategory,
                onMoreClick = {
                    onMoreClick(it)
                }
            )
        }
    }

    /**
     * Adds the next page to the end of the current items, so 10 shown items plus a page of 5 gives
     * 15. hasMoreItems turns false once the data source returns PagingResult.Last.
     */
    fun loadMoreItems() {
        viewModelScope.launchHandling {
            val additionalItems = continueWatchingItemsDataSource.getResults()
            val additionalContent = additionalItems.content
            _state.update {
                it.copy(
                    items = it.items + additionalContent,
                    hasMoreItems = additionalItems !is PagingResult.Last,
                )
            }
        }
    }

    /**
     * The stored progress is removed first. Then the first local item with a matching id is
     * dropped, and the list is left unchanged if there is no match.
     */
    private fun onDeleteVideoFromList(id: Int) {
        viewModelScope.launchHandling {
            continueWatchingUseCase.removeProgress(id)
            val state = _state.value
            val newList = state.items.toMutableList()
            val itemToRemove = newList.firstOrNull { it.id == id }
            if (itemToRemove != null) {
                newList.remove(itemToRemove)
            }
            // The count is recomputed from the local list, replacing the loadedCount set by
            // fetchData. With 3 items, one deletion leaves 2 and the section stays visible;
            // deleting the last one hides the section.
            _state.update {
                it.copy(
                    items = newList,
                    displayContinueWatchSection = newList.isNotEmpty(),
                    totalItemsCount = newList.size
                )
            }
        }
    }

    /**
     * Expects item.id to be a Number. The callback receives the helper's favoured result before
     * the current items are updated with it.
     */
    private fun onFavouredClick(item: ItemTile, callback: ((Boolean) -> Unit)) {
        viewModelScope.launchHandling {
            val id = (item.id as Number).toInt()
            favouritesOperationsHelper.handleOnFavouredClick(id) { anyFavoured ->
                callback(anyFavoured)
                _state.value.items.applyItemTileResults(
                    item,
                    anyFavoured
                )
            }
        }
    }

    /**
     * Only Video and Audio open details, each emitting a different labelled UiItem variant with
     * the item's id. Any other content type is ignored.
     */
    private fun onItem(item: Item) {
        when (item) {
            is Video -> {
                viewModelScope.launch {
                    detailsCommandFlow.emit(
                        UiItem.IdItem.LabeledIdItem(item.id, "treść")
                    )
                }
            }

            is AudioItem -> {
                viewModelScope.launch {
                    detailsCommandFlow.emit(
                        UiItem.CountItem.LabeledCountItem(item.id, "treść")
                    )
                }
            }

            else -> Unit
        }
    }

    /**
     * Hands the collector of the shared flow the item's url, or an empty string when it is null,
     * and a delete action bound to this item's id. The removal happens only if that collector
     * invokes the action.
     */
    private fun onMoreClick(item: Item) {
        viewModelScope.launch {
            continueWatchingShareMutableFlow.emit(
                ContinueWatchingItem(
                    item.url ?: "",
                    onDelete = {
                        onDeleteVideoFromList(item.id)
                    }
                )
            )
        }
    }

    /**
     * Called by the base class around work started with launchWithLoading.
     */
    override fun setLoading(isLoading: Boolean) {
        _state.update { it.copy(isLoading = isLoading) }
    }

    /**
     * A null argument clears any error shown in the state.
     */
    override fun setErrorState(uiErrorState: ErrorState?) {
        _state.update { it.copy(uiError = uiErrorState) }
    }

    /**
     * loadedCount is read after fetchItems, so totalItemsCount reflects the whole fetched set
     * rather than the first page. For example, 40 fetched items with a first page of 10 gives 10
     * items and a totalItemsCount of 40.
     */
    fun fetchData() {
        viewModelScope.launchWithLoading {
            continueWatchingItemsInMemoryPagingUseCase.fetchItems()
            val totalCount = continueWatchingItemsInMemoryPagingUseCase.loadedCount
            val items = continueWatchingItemsDataSource.load()
            val content = items.content
            _state.update {
                it.copy(
                    items = content,
                    hasMoreItems = items !is PagingResult.Last,
                    displayContinueWatchSection = content.isNotEmpty(),
                    totalItemsCount = totalCount
                )
            }
        }
    }

}
