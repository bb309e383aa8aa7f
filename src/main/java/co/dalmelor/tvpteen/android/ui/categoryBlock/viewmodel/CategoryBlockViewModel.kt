/*
 * The view model runs a category screen. On creation it loads the category title, fills the screen
 * with the first blocks for the selected content filter, and may then switch to a filter taken
 * from the saved navigation arguments. All screen data lives in one state flow, and each load step
 * copies its results into it. A paging helper fetches blocks for the current filter. Its callbacks
 * send item taps, breadcrumb taps and favourite toggles back here, and the work runs in the view
 * model scope with fetches moved to the IO dispatcher.
 */
package co.dalmelor.tvpteen.android.ui.categoryBlock.viewmodel

import app.di5.IoDispatcher
import app.di5.MainDispatcher
import app.analytics6.AnalyticsSink
import app.audience3.AudienceMonitor
import app.analytics7.AnalyticsEvent
import app.audio4.AudioUseCase
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.blocks2.BlocksUseCase
import app.category5.CategoryApi
import app.category6.CategoryItemsUseCase
import app.category.state.UiState as CategoryUiState
import app.feed.FeedItem as ItemTile
import app.content.Audio as AudioItem
import app.content.ContentItem as Item
import app.content.News as NewsItem
import app.content.Video
import app.content2.FeedFilter as ContentFilter
import app.home.model.HomeSection as ContentBlock
import app.contentfilter.ContentFilterRepository
import app.deeplink2.ContentFilterMapper
import ui.item.UiItem
import app.errorstate.ErrorMapper
import app.errorstate.ErrorState
import app.analytics.event.LoadMoreEvent
import app.analytics.event.ScreenSectionEvent
import app.favourites.operations.FavouritesOperationsHelper
import app.favourites3.FavouritesRepository
import app.navigation.feed.RequestingFeedNavigator
import app.content.ui.toCollectionItems
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.mapping2.CurrentGraphProvider
import app.mapping2.ThemeStore
import app.mapping2.toScreenState
import app.model.ScreenType
import navigation.destinations.CategoryNavArgs
import app.nav.destinations.NavActions
import news2.NewsUseCase
import app.pagination.FilteredBlocksPagingHelper
import app.pagination.PagingResult
import app.pagination.hasSuccessfulContent
import app.pagination.isSuccess
import recommendation.RecommendationUseCase
import screen.Screen
import app.tiles.applyItemTile
import app.tiles.getBlocksSyncedWithFavourites
import app.tiles.getFirstBlocksSyncedWithFavourites
import app.video2.VideoUseCase
import app.analytics4.BaseViewModel
import app.resources.StringResolver
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class CategoryBlockViewModel @Inject constructor(
    private val navigator: NavActions,
    private val stringKeyResolver: StringResolver,
    private val savedStateHandle: SavedStateHandle,
    private val contentFilterUseCase: ContentFilterRepository,
    private val categoriesUseCase: CategoryApi,
    private val favouritesOperationsHelper: FavouritesOperationsHelper,
    private val getContentFilterBasedOnDeepLinkFilter: ContentFilterMapper,
    blocksUseCase: BlocksUseCase,
    categoryAllItemsUseCase: CategoryItemsUseCase,
    audioUseCase: AudioUseCase,
    videoUseCase: VideoUseCase,
    newsUseCase: NewsUseCase,
    recommendationUseCase: RecommendationUseCase,
    private val analyticsUseCase: AnalyticsSink,
    private val favouritesUseCase: FavouritesRepository,
    private val currentSectionHelper: CurrentGraphProvider,
    private val detailsCommandFlow: MutableStateFlow<UiItem>,
    @IoDispatcher ioDispatcher: CoroutineDispatcher,
    @MainDispatcher mainDispatcher: CoroutineDispatcher,
    errorFactory: ErrorMapper,
    private val audienceMonitoringUseCase: AudienceMonitor,
    private val currentContentFilterHelper: ThemeStore,
    override val requestingFeedNavigator: RequestingFeedNavigator
) : BaseViewModel<CategoryNavArgs, CategoryUiState>(
    ioDispatcher,
    mainDispatcher,
    errorFactory
) {

    private val mutableState: MutableStateFlow<CategoryUiState> = MutableStateFlow(CategoryUiState())
    /**
     * This is the same MutableStateFlow instance as mutableState, not a read-only view, so reads
     * of state and mutableState always see the same value.
     */
    val state: MutableStateFlow<CategoryUiState> = mutableState

    override val navArgs: CategoryNavArgs = CategoryNavArgs

    /**
     * Read lazily from the saved state under the navArgs.id key. When it is null, init returns
     * before loading anything, and the paging helper gets a null start page.
     */
    private val pageNumber: Int? by lazy {
        getSavedParam(savedStateHandle) { navArgs.id }
    }

    /**
     * Read lazily under the navArgs.filter key. When it is present, init maps it to a content
     * filter and applies it after the first refresh.
     */
    private val categoryId: String? by lazy {
        getSavedParam(savedStateHandle) { navArgs.filter }
    }

    /**
     * The paging helper that every load in this class goes through. Its callbacks point back to
     * onItem, onBreadcrumb and onAddToFavourites, and its contentType is reassigned on each filter
     * change.
     */
    private val contentLoader = FilteredBlocksPagingHelper(
        blocksUseCase = blocksUseCase,
        categoryAllItemsUseCase = categoryAllItemsUseCase,
        audioUseCase = audioUseCase,
        videoUseCase = videoUseCase,
        newsUseCase = newsUseCase,
        recommendationUseCase = recommendationUseCase,
        onItem = ::onItem,
        onBreadcrumb = { onBreadcrumb() },
        onAddToFavourites = ::onAddToFavourites,
        startPage = pageNumber,
    )

    init {
        // The order matters here. The title must be stored before refresh(), because refresh()
        // does nothing while the title is empty. If getCategory returns null, the title becomes an
        // empty string and no content loads. A mapped deep-link filter then triggers a second load
        // through onSelectContentFilter.
        viewModelScope.launchWithLoading {
            val pageNo = pageNumber ?: return@launchWithLoading
            val deferredCategory = async { categoriesUseCase.getCategory(pageNo) }
            mutableState.update { it.copy(categoryTitle = deferredCategory.await()?.title.orEmpty()) }
            refresh()
            val contentId = categoryId ?: return@launchWithLoading
            val contentFilter = getContentFilterBasedOnDeepLinkFilter.map(contentId) ?: return@launchWithLoading
            onSelectContentFilter(contentFilter)
        }
    }

    /**
     * This hook and setErrorState below only copy the value they are given into the screen state.
     */
    override fun setLoading(isLoading: Boolean) {
        mutableState.update { it.copy(isLoading = isLoading) }
    }

    override fun setErrorState(errorState: ErrorState?) {
        mutableState.update { it.copy(uiError = errorState) }
    }

    /**
     * This reloads with the currently selected filter. It stays a no-op until init has stored a
     * non-empty category title.
     */
    override suspend fun refresh() {
        if (state.value.categoryTitle.isNotEmpty()) {
            updateContentAndFilter(mutableState.value.selectedContentFilter)
        }
    }

    // With the "all" filter only the first block's items decide whether there is content
    private fun hasContent(contentFilter: ContentFilter, result: PagingResult<ContentBlock>): Boolean =
        if (contentFilter is ContentFilter.AllTab) result.content.firstOrNull()?.items?.isNotEmpty() == true else result.isSuccess

    /**
     * The method logs a navigation event and a feed-filter event, points the loader at the filter,
     * and rebuilds the filter list with this filter selected. It then fetches the first blocks
     * synced with favourites. Filters, selection and content are written in a single update, so
     * they are replaced together.
     */
    private suspend fun updateContentAndFilter(contentFilter: ContentFilter) {
        val filterName: String = stringKeyResolver.getString(contentFilter.filterType)
        analyticsUseCase.logEvent(
            ScreenSectionEvent.NavigationEvent(
                ScreenType.CATEGORY_BLOCK,
                currentSectionHelper.getCurrentGraph(),
                filterName,
                state.value.categoryTitle
            )
        )
        audienceMonitoringUseCase.publish(
            AnalyticsEvent.FeedFilterEvent(
                screen = Screen.CATEGORY_BLOCK,
                screenFilter = state.value.categoryTitle,
                type = filterName,
                section = currentSectionHelper.getCurrentGraph().sectionName
            )
        )
        // This is set before the fetch below, which reads through contentLoader.
        contentLoader.contentType = contentFilter
        val contentFilters = contentFilterUseCase.toCollectionItems(
            stringKeyResolver = stringKeyResolver,
            onSelected = ::onSelectContentFilter,
            selectedContentFilter = contentFilter,
        )
        // The fetch runs on Dispatchers.IO rather than the injected ioDispatcher. The state update
        // after it resumes on the calling coroutine's context.
        val result = withContext(Dispatchers.IO) { getFirstBlocksSyncedWithFavourites(contentLoader, favouritesUseCase) }
        // hasMoreItems comes from hasContent. For example, with the AllTab filter and an empty
        // first block, it is false even when the result succeeded. isConstant reflects
        // hasSuccessfulContent.
        mutableState.update {
            it.copy(
                contentFilters = contentFilters,
                selectedContentFilter = contentFilter,
                content = result.content,
                hasMoreItems = hasContent(contentFilter, result),
                isConstant = result.hasSuccessfulContent
            )
        }
    }

    /**
     * Back always opens home rather than popping to the previous screen.
     */
    fun navigateBack() = navigator.openHome()

    /**
     * The filter is stored in currentContentFilterHelper before loading, inside the loading
     * wrapper.
     */
    private fun onSelectContentFilter(contentFilter: ContentFilter) {
        viewModelScope.launchWithLoading {
            currentContentFilterHelper.currentFilter = contentFilter
            updateContentAndFilter(contentFilter)
        }
    }

    /**
     * The next blocks are appended to the current ones, so 3 loaded blocks plus 2 fetched gives 5.
     * This uses plain launch, so no loading flag is set.
     */
    fun loadMoreItems() {
        viewModelScope.launch {
            val result = withContext(Dispatchers.IO) { getBlocksSyncedWithFavourites(contentLoader, favouritesUseCase) }
            mutableState.update {
                it.copy(
                    content = it.content + result.content,
                    hasMoreItems = hasContent(state.value.selectedContentFilter, result),
                    isConstant = result.hasSuccessfulContent
                )
            }
        }
        // This event is logged right away, before the launched fetch finishes. Its filter name
        // comes from the first filter item marked selected and is null if none is.
        analyticsUseCase.logEvent(
            LoadMoreEvent.LoadMoreContentEvent(
                ScreenType.CATEGORY_BLOCK,
                state.value.contentFilters.firstOrNull { it.selected }?.name,
                mutableState.value.categoryTitle
            )
        )
    }

    /**
     * The label is the resolved name of the selected filter. Video and audio items are emitted to
     * detailsCommandFlow as different UiItem types, while news items navigate directly. Item
     * subtypes not listed here do nothing.
     */
    private fun onItem(element: Item) {
        val category: String = stringKeyResolver.getString(state.value.selectedContentFilter.filterType)
        when (element) {
            is Video -> viewModelScope.launch { detailsCommandFlow.emit(UiItem.IdItem.LabeledIdItem(element.id, category)) }
            is AudioItem -> viewModelScope.launch { detailsCommandFlow.emit(UiItem.CountItem.LabeledCountItem(element.id, category)) }
            is NewsItem -> navigator.openSection(element.id, category)
        }
    }

    /**
     * After logging, the next blocks from the loader replace the current content instead of being
     * appended as loadMoreItems does.
     */
    private fun onBreadcrumb() {
        val contentCategory = stringKeyResolver.getString(state.value.selectedContentFilter.filterType)
        analyticsUseCase.logEvent(
            ScreenSectionEvent.NavigationEvent(
                ScreenType.CATEGORY_BLOCK,
                currentSectionHelper.getCurrentGraph(),
                contentCategory,
                state.value.categoryTitle
            )
        )
        viewModelScope.launchWithLoading {
            val result = withContext(Dispatchers.IO) { getBlocksSyncedWithFavourites(contentLoader, favouritesUseCase) }
            mutableState.update {
                it.copy(
                    content = result.content,
                    hasMoreItems = hasContent(state.value.selectedContentFilter, result),
                    isConstant = result.hasSuccessfulContent
                )
            }
        }
    }

    /**
     * The returned Job lets the caller track the toggle. In the result callback, the caller's
     * onResult runs first, and then the matching tile in the current content is updated with the
     * new favoured flag.
     */
    private fun onAddToFavourites(element: ItemTile, onResult: (Boolean) -> Unit): Job = viewModelScope.launch {
        analyticsUseCase.logEvent(element.toScreenState(ScreenType.CATEGORY_BLOCK))
        favouritesOperationsHelper.handleOnFavouredClick(
            itemId = element.id,
            onResult = { isFavoured ->
                onResult(isFavoured)
                state.value.content.applyItemTile(element, isFavoured)
            }
        )

    }
}
