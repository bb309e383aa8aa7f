/*
 * Holds and drives the favourites screen state, kept in one state flow that every handler edits
 * through copy-based updates. fetchData, which refresh also runs, hands its work as a block to the
 * account gate. That block starts loading favourite ids while the tiles are built on the IO
 * dispatcher, marks the tiles with those ids, stores them and then publishes a navigation
 * analytics event. Tile callbacks lead back into onItem, onFavouredClick and onBreadcrumb. The
 * base class's loading and error hooks write into the same state.
 */
package co.dalmelor.tvpteen.android.ui.favourites.viewmodel

import app.di5.IoDispatcher
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import app.di5.MainDispatcher
import androidx.lifecycle.viewModelScope
import app.account4.AccountEntryGate
import app.analytics7.AnalyticsEvent
import app.audience3.AudienceMonitor
import app.content.Audio as AudioItem
import app.content.ContentItem
import app.content.News as NewsItem
import app.content.Video
import app.errorstate.ErrorState
import app.errorstate.UiErrorStateAwareViewModel
import app.favourites.operations.FavouritesOperationsHelper
import app.favourites3.FavouritesRepository
import app.feed.FeedItem
import app.navigation.feed.RequestingFeedNavigator
import app.navigation8.Navigator
import app.state2.UiState
import app.tiles.getFavouritesItemTiles
import app.tiles.updateFavourites
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import screen.Screen
import ui.item.UiItem

@HiltViewModel
class FavouritesViewModel @Inject constructor
    (
    private val navigator: Navigator,
    private val favouritesUseCase: FavouritesRepository,
    private val loginCheckHelper: AccountEntryGate,
    private val detailsCommandFlow: MutableStateFlow<UiItem>,
    private val favouritesOperationsHelper: FavouritesOperationsHelper,
    @IoDispatcher ioDispatcher: CoroutineDispatcher,
    @MainDispatcher mainDispatcher: CoroutineDispatcher,
    private val audienceMonitoringUseCase: AudienceMonitor,
    private val requestingFeedNavigator: RequestingFeedNavigator,
) : UiErrorStateAwareViewModel<UiState>(ioDispatcher, mainDispatcher) {

    // Every write uses update with copy, so each writer changes only its own field and leaves
    // items, loading and error set by others intact.
    private val uiState: MutableStateFlow<UiState> = MutableStateFlow(UiState())
    val uiStateFlow: StateFlow<UiState> = uiState

    override fun getCallbacks(): RequestingFeedNavigator
        = requestingFeedNavigator

    override fun setLoading(loading: Boolean) {
        uiState.update { it.copy(isLoading = loading) }
    }

    override fun setErrorState(errorState: ErrorState?) {
        uiState.update { it.copy(uiError = errorState) }
    }

    override suspend fun refresh() {
        fetchData()
    }

    suspend fun fetchData() {
        loginCheckHelper.navigateIfLoggedIn {
            withContext(Dispatchers.IO) {
                // Favourite ids are loaded while the tiles are being built
                val favouriteIds = async { favouritesUseCase.getFavouriteIds() }

                // The toggle callback ignores its second argument and passes only the item on, and
                // the tiles' onError callback is routed to onBreadcrumb.
                val itemTiles = getFavouritesItemTiles(
                    favouritesRepository = favouritesUseCase,
                    onItemClick = this@FavouritesViewModel::onItem,
                    onToggleFavourite = { itemContent, _ -> onFavouredClick(itemContent) },
                    onError = this@FavouritesViewModel::onBreadcrumb
                )

                // await suspends until the ids started above are ready, so marking and storing
                // happen only after both loads finish.
                val updatedItems = itemTiles.updateFavourites(favouriteIds.await())
                uiState.update { it.copy(items = updatedItems) }

                // Published only after the new items are stored in the state.
                audienceMonitoringUseCase.publish(
                    AnalyticsEvent.NavigationEvent(Screen.FAVOURITES)
                )
            }

        }
    }

    // Takes the Int given by the tile's error callback and passes it straight on as a category to
    // open.
    fun onBreadcrumb(int: Int) {
        navigator.openCategory(int)
    }

    fun onFavouredClick(item: FeedItem) {
        viewModelScope.launch {
            favouritesOperationsHelper.handleOnFavouredClick(item.id)
            // Runs only after the helper call returns, so the item leaves the list after the
            // repository work. For ids [1, 2, 3], clicking 2 leaves [1, 3], and every entry
            // sharing that id is removed.
            uiState.update { state ->
                state.copy(items = state.items.filter { it.id != item.id })
            }
        }
    }

    fun onItem(item: ContentItem) {
        // Video and Audio send different detail commands into the shared flow from a coroutine,
        // News navigates at once, and any other type is ignored.
        when (item) {
            is app.content.Video -> viewModelScope.launch {
                detailsCommandFlow.emit(UiItem.IdItem.LabeledIdItem(item.id))
            }

            is AudioItem -> {
                viewModelScope.launch {
                    detailsCommandFlow.emit(UiItem.CountItem.LabeledCountItem(item.id))
                }
            }

            is NewsItem -> {
                navigator.openItem(item.id)
            }

            else -> {}
        }
    }
}
