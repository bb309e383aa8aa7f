/*
 * Serves as the shared base for detail screens. It loads promoted items and recommendations,
 * toggles like, favourite and editor-observation state, and logs analytics and audience events,
 * while subclasses own the concrete UI state. Fetched data is mapped into section items and handed
 * to the abstract setters, which subclasses implement to update screenState. Most actions read the
 * current id from screenState.value and return early when it is null. Side effects leave through
 * the navigator, the shared gallery flow and the deeplink flow.
 */
package app.analytics4

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.account4.AccountEntryGate
import app.audience3.AudienceMonitor
import app.category2.Category
import app.category2.FeedType
import app.content.ContentItem as Item
import app.alvivex.AlviVexUseCase
import app.like.LikeUseCase
import app.ui.loading.ScreenState
import app.content.ListBlockBase
import app.content.mapper.mapCategoryWithTitle
import app.content.mapper.toSectionItem
import app.favourites.operations.FavouritesOperationsHelper
import app.favourites3.FavouritesRepository
import app.feed.FeedItem as ItemTile
import app.analytics6.AnalyticsSink
import app.errorstate.ErrorMapper
import gallery.open.GalleryOpenAction
import gallery.open.GalleryOpenRequest
import app.localization.TranslationKey
import app.mapping2.CurrentGraphProvider
import app.mapping2.ThemeStore
import app.mapping2.toAnalyticsName
import app.model.ObservationType
import app.navigation2.Navigator
import app.navigation.feed.RequestingFeedNavigator
import app.resources.StringResolver
import app.home.model.HomeSection
import deeplink.DeepLink as Deeplink
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import navigation.destinations.BaseSectionDestination
import promoted.PromotedUseCase
import recommendation.RecommendationUseCase

/**
 * KeyHolderType is the destination whose navArgs supply the screen id. UiStateType supplies id,
 * editorId, editor, isLiked and isEditorObserved, which the toggles below read before acting.
 */
abstract class DetailsViewModel<KeyHolderType : BaseSectionDestination, UiStateType : ContentState>(
    private val savedStateHandle: SavedStateHandle,
    private val navigator: Navigator,
    private val promotedUseCase: PromotedUseCase,
    private val alviVexUseCase: AlviVexUseCase,
    private val likeUseCase: LikeUseCase,
    private val favouritesUseCase: FavouritesRepository,
    private val recommendationUseCase: RecommendationUseCase,
    private val favouritesOperationsHelper: FavouritesOperationsHelper,
    private val loginCheckHelper: AccountEntryGate,
    private val galleryOpenFlow: MutableStateFlow<GalleryOpenAction>,
    private val stringKeyResolver: StringResolver,
    private val deeplinkSendFlow: MutableSharedFlow<Deeplink>,
    ioDispatcher: CoroutineDispatcher,
    mainDispatcher: CoroutineDispatcher,
    errorFactory: ErrorMapper,
    private val analyticsUseCase: AnalyticsSink,
    private val audienceMonitoringUseCase: AudienceMonitor,
    private val currentSectionHelper: CurrentGraphProvider,
    private val currentContentFilterHelper: ThemeStore,
    override val requestingFeedNavigator: RequestingFeedNavigator,
) : BaseViewModel<KeyHolderType, UiStateType>(
    ioDispatcher = ioDispatcher,
    mainDispatcher = mainDispatcher,
    errorFactory = errorFactory
) {
    /**
     * Public and mutable, with uiState as its read-only view. In this class only resetState writes
     * it, setting it back to Idle.
     */
    val mutableUiState = MutableStateFlow<ScreenState>(ScreenState.Idle)
    val uiState: StateFlow<ScreenState> = mutableUiState
    abstract fun getScreenContext(): ContentEventData
    abstract val screenState: StateFlow<UiStateType>

    open fun moveBack() {
        navigator.dismiss()
    }

    fun loadMoreItems() {
        // The id comes from the saved navigation arguments. If it is absent, nothing is loaded and
        // the has-more flag is left untouched.
        val screenId = getSavedParam(savedStateHandle) { navArgs.id }?: return
        viewModelScope.launchWithErrorHandling {
            // Each promoted item is mapped with callbacks that route taps to onItem and favourite
            // taps to onAddToFavourites. List tiles therefore share the same favourite and
            // analytics path as the rest of the screen.
            setItems(promotedUseCase.getPromoted(
                screenId
            ).map {
                it.toSectionItem(
                    onClick = { onItem(it) },
                    onAddToFavourites = { item, onUpdate -> onAddToFavourites(item, onUpdate) },
                    onBreadcrumb = navigator::navigateToDetail
                )
            })
            // This is queried after the fetch, so it reflects the page just loaded.
            setHasMoreItems(promotedUseCase.canLoadMore())
        }
    }

    /**
     * relatedTo is passed through as the requested count. The result is cast to
     * ListBlockBase.Section, so it is a precondition that the use case returns that block type for
     * SIMILAR/ALL. The single titled section is wrapped in a one-element list.
     */
    fun loadRecommended(relatedTo: Int) = viewModelScope.launchWithLoading {
        setRecommendations(
            listOf(
                (recommendationUseCase.getRecommendedBlock(
                        feedType = FeedType.SIMILAR,
                        category = Category.ALL,
                        count = relatedTo
                    ) as ListBlockBase.Section).mapCategoryWithTitle(
                    onClick = ::onItem,
                    onAddToFavourites = { item, onUpdate -> onAddToFavourites(item, onUpdate) },
                    onBreadcrumb = navigator::navigateToDetail,
                    title = stringKeyResolver.getString(TranslationKey.RECOMMENDATIONS_TITLE)
                )
            )
        )
    }

    fun logReadArticleEventAfterOneMinute() {
        viewModelScope.launch {
            // The wait is 60000 ms, i.e. one minute. The coroutine belongs to viewModelScope, so
            // leaving the screen earlier cancels it and no event is sent.
            delay(60000)
            // The id is read after the wait, so a state that still has no id at that point logs
            // nothing.
            val currentId = screenState.value.id?: return@launch
            analyticsUseCase.logEvent(
                getScreenContext().toSessionEvent(currentId)
            )
        }
    }

    open fun logAnalyticsAction(
        method: String,
    ) {
        // The screen id is passed in the argument named duration, together with the caller's
        // method string.
        val currentId = screenState.value.id?: return
        analyticsUseCase.logEvent(
            getScreenContext().toRequestEvent(
                duration = currentId,
                method = method
            )
        )
    }

    fun logItemView(
        id: Int,
        mediaType: String?,
    ) {
        // Two events go out. An analytics event carries the item id, the current graph and
        // mediaType. An audience event carries the resolved filter-type string, the main category
        // (empty string when null) and the graph's analytics name.
        with(getScreenContext()){
            analyticsUseCase.logEvent(
                toSectionEvent(
                    duration = id,
                    section = currentSectionHelper.getCurrentGraph(),
                    tabName = mediaType
                )
            )

            audienceMonitoringUseCase.publish(
                toCategoryEvent(
                    type = stringKeyResolver.getString(
                        currentContentFilterHelper.currentFilter.filterType
                    ),
                    category = this.mainCategory ?: "",
                    section = currentSectionHelper.getCurrentGraph().toAnalyticsName()
                )
            )
        }
    }

    fun onUrlClick(
        url: String,
    ) {
        viewModelScope.launch {
            // Any URL containing "gallery" anywhere is dropped. For example, ".../gallery/5" emits
            // nothing, while ".../news/5" is sent as a Deeplink.Url.
            if(!url.contains("gallery")) {
                deeplinkSendFlow.emit(Deeplink.Url(url))
            }
        }
    }

    fun observeEditor() {
        // Without an editor id the call does nothing, not even analytics.
        val id = screenState.value.editorId ?: return
        viewModelScope.launch {
            loginCheckHelper.navigateIfLoggedIn {
                with(getScreenContext()){
                    // This is a toggle. If the editor is observed, an interaction event is logged
                    // and then unobserve runs; otherwise an observation event is logged and then
                    // observe runs. The editor title is passed as searchId.
                    if (screenState.value.isEditorObserved) {
                        analyticsUseCase.logEvent(
                            toInteractionEvent(
                                searchId = screenState.value.editor?.title,
                                observationType = ObservationType.EDITOR
                            )
                        )
                        alviVexUseCase.unobserve(id)
                    } else {
                        analyticsUseCase.logEvent(
                            toObservationEvent(
                                searchId = screenState.value.editor?.title,
                                observationType = ObservationType.EDITOR
                            )
                        )
                        alviVexUseCase.observe(id)
                    }
                }
                // The flag is recomputed from the use case's id list rather than flipped locally,
                // so the UI follows whatever the toggle actually stored.
                setEditorFollowed(isFollowingEditor(id))
            }
        }
    }

    fun like() {
        val currentId = screenState.value.id?: return
        viewModelScope.launch {
            // This event is logged outside the block passed to navigateIfLoggedIn, so it is sent
            // whether or not that block runs.
            analyticsUseCase.logEvent(getScreenContext().toScreenViewEvent(currentId))
            loginCheckHelper.navigateIfLoggedIn {
                if (screenState.value.isLiked) {
                    likeUseCase.unlike(currentId)
                } else {
                    likeUseCase.like(id = currentId)
                }
                // As with the editor, the liked flag is re-read from likedIds after the toggle.
                setLiked(isLiked(currentId))
            }
        }
    }

    suspend fun isLiked(screenId: Int) = likeUseCase.likedIds().contains(screenId)

    suspend fun isFollowingEditor(editorId: Int?): Boolean {
        // A null editor id yields false without calling the use case.
        editorId ?: return false
        return alviVexUseCase.alviVexIds().contains(editorId)
    }

    suspend fun isFavourite(screenId: Int) = favouritesUseCase.getFavouriteIds().contains(screenId)

    fun addToFavourites() {
        val currentScreenId = screenState.value.id?: return
        viewModelScope.launch {
            // The favourite toggle for the whole screen logs a screen-close event with the screen
            // id before delegating.
            analyticsUseCase.logEvent(getScreenContext().toScreenCloseEvent(currentScreenId))
            favouritesOperationsHelper.handleOnFavouredClick(currentScreenId)
            // Favourite state is re-read from the repository's ids after the helper returns.
            setFavourite(favouritesUseCase.getFavouriteIds().contains(currentScreenId))
        }
    }

    /**
     * This is the favourite toggle for list tiles, and it returns the launched Job. The helper's
     * result goes both to the tile's own icon callback and to the subclass hook
     * onFavouriteChanged.
     */
    fun onAddToFavourites(
        item: ItemTile,
        onUpdateIconState: (isFavourite: Boolean) -> Unit
    ) = viewModelScope.launch {
        analyticsUseCase.logEvent(getScreenContext().toScreenCloseEvent(item.id))
        favouritesOperationsHelper.handleOnFavouredClick(
            itemId = item.id,
            onResult = {
                onUpdateIconState(it)
                onFavouriteChanged(item, it)
            }
        )
    }

    fun onGalleryOpen(
        galleryId: Int,
        currentImageId: Int
    ) {
        viewModelScope.launch {
            // galleryOpenFlow is a StateFlow, so only the latest request is kept, and collectors
            // see the value that was current when they read it.
            galleryOpenFlow.emit(
                GalleryOpenAction.OpenRequest(
                    request = GalleryOpenRequest(
                        galleryId = galleryId,
                        currentImageId = currentImageId
                    )
                )
            )
        }
    }

    fun initialize() {
        // The flag is set from the use case before the first load starts. loadMoreItems then
        // overwrites it after fetching.
        setHasMoreItems(promotedUseCase.canLoadMore())
        loadMoreItems()
        // This schedules the one-minute read event each time initialize is called.
        logReadArticleEventAfterOneMinute()
    }

    fun resetState() {
        mutableUiState.update { ScreenState.Idle }
    }

    /**
     * The abstract setters below are how loaded or toggled values reach the subclass's
     * screenState.
     */
    abstract fun onItem(item: Item)

    abstract fun onFavouriteChanged(item: ItemTile, isFavourite: Boolean)

    abstract fun setHasMoreItems(hasMoreItems: Boolean)

    abstract fun setFavourite(isFavourite: Boolean)

    abstract fun setEditorFollowed(isFollowed: Boolean)

    abstract fun setLiked(isLiked: Boolean)

    abstract fun setItems(items: List<ItemTile.SmallItem>)

    abstract fun setRecommendations(items: List<HomeSection.ThemedSection.NormalSection>)

    companion object

}
