/*
 * Drives a filtered, paged content feed and publishes it through one UiState flow. Filter commands
 * arrive on an injected state flow and select which content a paging helper loads. The first page
 * replaces the list, and loadMoreItems appends further pages. Item taps, breadcrumbs and favourite
 * toggles come back from the helper as callbacks, which navigate, emit detail commands or toggle
 * favourites. Each filter load sends one analytics event and one audience event. Loading, error
 * and refresh behaviour is supplied by overriding the base view model's hooks.
 */
package co.dalmelor.tvpteen.android.ui.feed.viewmodel

import app.di5.AccountDeleted
import app.di5.IoDispatcher
import app.di5.MainDispatcher
import androidx.lifecycle.viewModelScope
import app.analytics.event.LoadMoreEvent
import app.analytics.event.ScreenSectionEvent
import app.analytics6.AnalyticsSink
import app.analytics7.AnalyticsEvent
import app.analytics7.AudienceEventType
import app.audience3.AudienceMonitor
import app.audio4.AudioUseCase
import app.blocks2.BlocksUseCase
import app.category6.CategoryItemsUseCase
import app.content.Audio as AudioItem
import app.content.News as NewsItem
import app.content.Video
import app.content.ui.toCollectionItems
import app.content2.FeedFilter
import app.contentfilter.ContentFilterRepository
import app.errorstate.ErrorMapper
import app.errorstate.ErrorState
import app.errorstate.UiErrorStateAwareViewModel
import app.favourites.operations.FavouritesOperationsHelper
import app.favourites3.FavouritesRepository
import app.firstlaunch2.FirstAppLaunchChecker
import app.logging.Logger
import app.mapping2.ThemeStore
import app.mapping2.toScreenState
import app.model.ScreenType
import app.model.SectionType
import app.navigation.account.RequestingAccountNavigator
import app.navigation10.MoveNavigator
import news2.NewsUseCase
import app.pagination.FilteredBlocksPagingHelper
import app.pagination.hasSuccessfulContent
import app.pagination.isSuccess
import app.resources.StringResolver
import app.tiles.applyItemTile
import app.tiles.getBlocksSyncedWithFavourites
import app.tiles.getFirstBlocksSyncedWithFavourites
import app.ui.filter2.FilterState
import app.video2.VideoUseCase
import ui.content.UiState
import app.feed.FeedItem as ItemTile
import app.content.ContentItem as Item
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import recommendation.RecommendationUseCase
import screen.Screen
import ui.item.UiItem

@HiltViewModel
class FeedViewModel @Inject constructor(
    private val navigator: MoveNavigator,
    private val stringKeyResolver: StringResolver,
    private val contentFilterUseCase: ContentFilterRepository,
    blocksUseCase: BlocksUseCase,
    audioUseCase: AudioUseCase,
    videoUseCase: VideoUseCase,
    newsUseCase: NewsUseCase,
    recommendationUseCase: RecommendationUseCase,
    categoryAllItemsUseCase: CategoryItemsUseCase,
    private val analyticsUseCase: AnalyticsSink,
    private val firstAppLaunchStoreUseCase: FirstAppLaunchChecker,
    private val favouritesUseCase: FavouritesRepository,
    private val requestingAccountNavigator: RequestingAccountNavigator,
    private val favouritesOperationsHelper: FavouritesOperationsHelper,
    private val detailsCommandFlow: MutableStateFlow<UiItem>,
    private val pushDeepLinkChannel: StateFlow<FilterState>,
    @IoDispatcher ioDispatcher: CoroutineDispatcher,
    @MainDispatcher mainDispatcher: CoroutineDispatcher,
    errorFactory: ErrorMapper,
    private val audienceMonitoringUseCase: AudienceMonitor,
    private val currentContentFilterHelper: ThemeStore,
    @AccountDeleted private val accountDeleted: MutableSharedFlow<Unit>,
) : UiErrorStateAwareViewModel<UiState>(ioDispatcher, mainDispatcher, errorFactory) {
    /**
     * All changes go through update, so coroutines that write different fields (loading, error,
     * content, account flag) keep each other's changes.
     */
    private val uiState = MutableStateFlow(UiState())
    val stateFlow: StateFlow<UiState> = uiState

    init {
        viewModelScope.launchHandling {
            // A StateFlow hands the collector its current value first, so the filter already held
            // is applied on start. Position opens news details directly, Filtered reloads the
            // feed, and any other variant is only logged.
            pushDeepLinkChannel.collect { filterState ->
                when (filterState) {
                    is FilterState.Position -> navigator.moveToNewsDetails(filterState.position)
                    is FilterState.Filtered -> loadContent(filterState.contentFilter)
                    else -> Logger.e(message = { "Unsupported command" })
                }
            }
        }

        viewModelScope.launch {
            // Each emission sets the flag. Whether an earlier emission is seen again depends on
            // the flow's replay cache, which resetState clears.
            accountDeleted.collect {
                uiState.update { state ->
                    state.copy(isAccountDeleted = true)
                }
            }
        }
    }

    /**
     * The helper keeps the current filter in contentType and walks the pages for it. Its callbacks
     * are routed back to this view model's private handlers.
     */
    private val contentLoader = FilteredBlocksPagingHelper(
        blocksUseCase = blocksUseCase,
        categoryAllItemsUseCase = categoryAllItemsUseCase,
        audioUseCase = audioUseCase,
        videoUseCase = videoUseCase,
        newsUseCase = newsUseCase,
        recommendationUseCase = recommendationUseCase,
        onItem = ::onItem,
        onBreadcrumb = ::onBreadcrumb,
        onAddToFavourites = ::onAddToFavourites,
    )

    /**
     * Appends the next page to the content already shown, for example 10 items plus a page of 5
     * gives 15.
     */
    fun loadMoreItems() {
        viewModelScope.launchHandling {
            val content = withContext(ioDispatcher) {
                getBlocksSyncedWithFavourites(contentLoader, favouritesUseCase)
            }

            // hasMoreItems follows the page's isSuccess, so a failed page turns paging off.
            // isConstant follows hasSuccessfulContent.
            uiState.update { state ->
                state.copy(
                    content = state.content.toList() + content.content,
                    isConstant = content.hasSuccessfulContent,
                    hasMoreItems = content.isSuccess,
                )
            }
        }

        // The event is logged as soon as the load is launched, before the page arrives. subSection
        // is the name of the selected filter chip, or null when no chip is selected.
        analyticsUseCase.logEvent(
            LoadMoreEvent.LoadMoreContentEvent(
                screen = ScreenType.FEED_SCREEN,
                subSection = stateFlow.value.contentFilters.find { it.selected }?.name,
                mainCategory = null,
            ),
        )
    }

    /**
     * Clears the replay cache before lowering the flag, so a later collector of accountDeleted
     * does not receive the old deletion again and raise the flag a second time.
     */
    fun resetState() {
        accountDeleted.resetReplayCache()
        uiState.update { state ->
            state.copy(isAccountDeleted = false)
        }
    }

    /**
     * Logs the tap first, then lets the helper toggle the favourite. The result goes back to the
     * tile's caller and is passed to applyItemTile together with the content list held at that
     * moment.
     */
    private fun onAddToFavourites(item: ItemTile, onResult: (Boolean) -> Unit) {
        viewModelScope.launch {
            analyticsUseCase.logEvent(
                item.toScreenState(screen = ScreenType.FEED_SCREEN),
            )
            favouritesOperationsHelper.handleOnFavouredClick(
                itemId = item.id,
                onResult = { isFavoured ->
                    onResult(isFavoured)
                    stateFlow.value.content.applyItemTile(
                        itemTile = item,
                        selected = isFavoured,
                    )
                },
            )
        }
    }

    private fun onBreadcrumb(id: Int?) {
        // A null category id ends the call without navigating.
        navigator.moveToCategory(id ?: return)
    }

    fun clearLoadingState() {
        uiState.update { state ->
            state.copy(isFirstAppLaunch = false)
        }
    }

    private fun onItem(item: Item) {
        // The label sent with every detail request is the resolved string for the selected
        // filter's type.
        val sectionName =
            stringKeyResolver.getString(key = stateFlow.value.selectedContentFilter.filterType)

        // News opens through the navigator. Video and audio are emitted as detail commands inside
        // a coroutine because emit suspends. Any other item type does nothing.
        when (item) {
            is NewsItem -> {
                navigator.moveToNewsDetails(item.id, sectionName)
            }
            is Video -> {
                viewModelScope.launch {
                    detailsCommandFlow.emit(
                        UiItem.IdItem.LabeledIdItem(
                            item.id,
                            label = sectionName,
                        ),
                    )
                }
            }
            is AudioItem -> {
                viewModelScope.launch {
                    detailsCommandFlow.emit(
                        UiItem.CountItem.LabeledCountItem(
                            item.id,
                            label = sectionName,
                        ),
                    )
                }
            }
        }
    }

    fun onLoginClick() {
        // The first-launch prompt is cleared before the account flow is started, so the prompt
        // does not stay visible while the navigator runs.
        uiState.update { state ->
            state.copy(isFirstAppLaunch = false)
        }
        viewModelScope.launch { requestingAccountNavigator.execute() }
    }

    fun navigateBack() {
        navigator.navigateBack()
    }

    /**
     * viewType defaults to PARTIAL_VIEW for filter changes; refresh passes FULL_VIEW. The same
     * resolved filter name is used for the analytics event and the audience event.
     */
    private suspend fun loadContent(
        contentFilter: FeedFilter,
        viewType: AudienceEventType = AudienceEventType.PARTIAL_VIEW,
    ) {
        val filterName = stringKeyResolver.getString(key = contentFilter.filterType)
        analyticsUseCase.logEvent(
            ScreenSectionEvent.NavigationEvent(
                screen = ScreenType.FEED_SCREEN,
                section = SectionType.FEED,
                subSection = filterName,
                mainCategory = null,
            ),
        )

        audienceMonitoringUseCase.publish(
            AnalyticsEvent.NavigationEvent(
                screen = Screen.FEED,
                type = filterName,
                eventType = viewType,
            ),
        )

        // The chosen filter is stored in the shared ThemeStore before content loads, so readers of
        // currentFilter see it even if the load fails.
        currentContentFilterHelper.currentFilter = contentFilter
        updateContentAndFilter(contentFilter)
    }

    private suspend fun updateContentAndFilter(contentFilter: FeedFilter) {
        // Setting contentType first makes the helper fetch the first page for the new filter
        // rather than the previous one.
        contentLoader.contentType = contentFilter

        val contentWithMetadata = withContext(ioDispatcher) {
            getFirstBlocksSyncedWithFavourites(contentLoader, favouritesUseCase)
        }

        // Unlike loadMoreItems, this replaces the content list. The local names differ, but the
        // mapping is the same: isSuccess sets hasMoreItems and hasSuccessfulContent sets
        // isConstant.
        val content = contentWithMetadata.content
        val isLoading = contentWithMetadata.isSuccess
        val isEmpty = contentWithMetadata.hasSuccessfulContent
        // The filter chips are rebuilt on every load with the new selection marked. Tapping a chip
        // launches loadContent for that filter, which completes this same cycle again.
        uiState.update { state ->
            state.copy(
                contentFilters = contentFilterUseCase.toCollectionItems(
                    stringKeyResolver = stringKeyResolver,
                    onSelected = { viewModelScope.launch { loadContent(it) } },
                    selectedContentFilter = contentFilter,
                ),
                content = content,
                isConstant = isEmpty,
                hasMoreItems = isLoading,
                isFirstAppLaunch = firstAppLaunchStoreUseCase.isFirstLaunch(),
                selectedContentFilter = contentFilter,
            )
        }
    }

    /**
     * Loading state from the base class is only mirrored into UiState; no other field changes.
     */
    override fun setLoading(loading: Boolean) {
        uiState.update { state ->
            state.copy(
                isLoading = loading,
            )
        }
    }

    /**
     * The base behaviour runs first, then refresh is launched in its own coroutine because it is a
     * suspend function.
     */
    override fun onRefresh() {
        super.onRefresh()
        viewModelScope.launch {
            refresh()
        }
    }

    /**
     * A null errorState clears any error currently shown.
     */
    override fun setErrorState(errorState: ErrorState?) {
        uiState.update { state ->
            state.copy(
                uiError = errorState,
            )
        }
    }

    /**
     * Reloads the filter currently selected in UiState as a full view, wrapped in the base class's
     * loading handling.
     */
    override suspend fun refresh() {
        viewModelScope.launchWithLoading {
            loadContent(
                contentFilter = stateFlow.value.selectedContentFilter,
                viewType = AudienceEventType.FULL_VIEW,
            )
        }
    }
}
