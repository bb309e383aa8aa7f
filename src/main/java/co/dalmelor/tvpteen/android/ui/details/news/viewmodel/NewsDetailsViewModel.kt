/*
 * Backs the article details screen. It reads an article id from saved navigation arguments, loads
 * the article and its recommendations, and folds the result into one ArticlePageState flow, from
 * which top bar visibility is derived. Most setters replace a single field through update, so each
 * change produces a new state copy. Item taps either emit a command into the shared
 * detailsCommandFlow or navigate directly. refresh re-runs fetchData unless a gallery open request
 * is pending.
 */
package co.dalmelor.tvpteen.android.ui.details.news.viewmodel

import app.di5.IoDispatcher
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import app.di5.MainDispatcher
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.account4.AccountEntryGate
import app.analytics4.ContentEventData
import app.analytics4.DetailsViewModel
import app.analytics6.AnalyticsSink
import app.audience3.AudienceMonitor
import app.content.Audio as AudioItem
import app.content.ContentItem
import app.content.News as NewsItem
import app.content.Video
import app.content3.ArticlePageState
import app.errorstate.ErrorMapper
import app.errorstate.ErrorState
import app.favourites.operations.FavouritesOperationsHelper
import app.favourites3.FavouritesRepository
import app.feed.FeedItem
import app.home.model.HomeSection
import app.mapping2.CurrentGraphProvider
import app.mapping2.ThemeStore
import app.model.ContentType2
import app.model.ScreenType
import app.navigation.feed.RequestingFeedNavigator
import app.resources.StringResolver
import app.tiles.selectTile
import app.ui.loading.ScreenState as UiState
import deeplink.DeepLink
import gallery.open.GalleryOpenAction
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.nav.graph.CurrentGraphNavigatorApi as ArticleNavigator
import navigation.destinations.ArticleNavArgs
import newsDetails.NewsDetailsRepository
import promoted.PromotedUseCase
import topbar.TopBarState
import recommendation.RecommendationUseCase
import app.alvivex.AlviVexUseCase
import app.like.LikeUseCase
import ui.item.UiItem

@HiltViewModel
class NewsDetailsViewModel @Inject constructor(
    private val savedStateHandle: SavedStateHandle,
    private val navigator: ArticleNavigator,
    private val getNewsDetailsUseCase: NewsDetailsRepository,
    promotedUseCase: PromotedUseCase,
    likeUseCase: LikeUseCase,
    favouritesUseCase: FavouritesRepository,
    alviVexUseCase: AlviVexUseCase,
    recommendationUseCase: RecommendationUseCase,
    favouritesOperationsHelper: FavouritesOperationsHelper,
    private val detailsCommandFlow: MutableStateFlow<UiItem>,
    loginCheckHelper: AccountEntryGate,
    private val galleryOpenFlow: MutableStateFlow<GalleryOpenAction>,
    stringKeyResolver: StringResolver,
    deepLinkFlow: MutableSharedFlow<DeepLink>,
    @IoDispatcher ioDispatcher: CoroutineDispatcher,
    @MainDispatcher mainDispatcher: CoroutineDispatcher,
    errorFactory: ErrorMapper,
    analyticsUseCase: AnalyticsSink,
    audienceMonitoringUseCase: AudienceMonitor,
    currentSectionHelper: CurrentGraphProvider,
    currentContentFilterHelper: ThemeStore,
    requestingFeedNavigator: RequestingFeedNavigator,
) : DetailsViewModel<ArticleNavArgs, ArticlePageState>(
    savedStateHandle,
    navigator,
    promotedUseCase,
    alviVexUseCase,
    likeUseCase,
    favouritesUseCase,
    recommendationUseCase,
    favouritesOperationsHelper,
    loginCheckHelper,
    galleryOpenFlow,
    stringKeyResolver,
    deepLinkFlow,
    ioDispatcher,
    mainDispatcher,
    errorFactory,
    analyticsUseCase,
    audienceMonitoringUseCase,
    currentSectionHelper,
    currentContentFilterHelper,
    requestingFeedNavigator,
) {

    // Single source of truth for the screen. Fields are only replaced through copy, so collectors
    // of screenState always see a new immutable snapshot.
    private val mutableScreenState = MutableStateFlow(ArticlePageState())
    override val screenState = mutableScreenState.asStateFlow()
    // The top bar is Visible while loading or when an error is set, and Hidden once content shows;
    // for example isLoading=true with uiError=null gives Visible. Eagerly starts collecting at
    // creation, with Hidden as the value until the first mapping runs.
    val topBarState: StateFlow<TopBarState> = screenState.map { if (it.isLoading || it.uiError != null) TopBarState.Visible else TopBarState.Hidden }
        .stateIn(viewModelScope, SharingStarted.Eagerly, TopBarState.Hidden)
    // A default-constructed instance. fetchData only touches it inside the getSavedParam lambdas.
    override val navArgs = ArticleNavArgs()

    init {
        // Kotlin runs property initializers and init blocks in declaration order. Keeping this
        // block below the state fields means anything initialize triggers sees them already set.
        initialize()
    }

    // Built from the current snapshot. Before fetchData finishes, name, category and author come
    // from the default ArticlePageState. length is always null. publicationYear receives the raw
    // modify date as stored.
    override fun getScreenContext(): ContentEventData = ContentEventData(
        screen = ScreenType.ARTICLE_DETAILS,
        type = ContentType2.ARTICLE,
        name = screenState.value.title,
        mainCategory = screenState.value.breadcrumbs.firstOrNull()?.title,
        length = null,
        author = screenState.value.editor?.title,
        publicationYear = screenState.value.modifyDateRaw,
    )

    override fun setLoading(isLoading: Boolean) = mutableScreenState.update {
        it.copy(isLoading = isLoading)
    }

    // emit is a suspend call, so the Video and Audio branches launch in viewModelScope. The target
    // is a StateFlow, so emitting a value equal to the current one does not notify collectors
    // again. News items navigate synchronously, and every other content type is ignored.
    override fun onItem(item: ContentItem) {
        when (item) {
            is Video -> {
                viewModelScope.launch {
                    detailsCommandFlow.emit(UiItem.IdItem.LabeledIdItem(item.id))
                }
            }

            is AudioItem -> {
                viewModelScope.launch {
                    detailsCommandFlow.emit(UiItem.CountItem.LabeledCountItem(item.id))
                }
            }

            is NewsItem -> {
                navigator.navigateToSection(item.id)
            }

            else -> {}
        }
    }

    override fun onFavouriteChanged(item: FeedItem, favourite: Boolean) {
        // Works on the current promoted list through selectTile without producing a new state
        // copy.
        mutableScreenState.value.promotedItems.selectTile(
            itemTile = item,
            selected = favourite
        )
    }

    override fun setHasMoreItems(hasMoreItems: Boolean) {
        mutableScreenState.update {
            it.copy(hasMoreItems = hasMoreItems)
        }
    }

    override fun setFavourite(isFavourite: Boolean) = mutableScreenState.update {
        it.copy(isFavourite = isFavourite)
    }

    override fun setEditorFollowed(isEditorObserved: Boolean) = mutableScreenState.update {
        it.copy(isEditorObserved = isEditorObserved)
    }

    override fun setLiked(isLiked: Boolean) {
        mutableScreenState.update {
            it.copy(isLiked = isLiked)
        }
    }

    override fun setItems(promotedItems: List<FeedItem.SmallItem>) {
        // Appends rather than replaces, so pages accumulate. For example, 10 existing items plus 5
        // new ones gives 15. The list is read before update is called, and duplicates are kept.
        val newList = mutableScreenState.value.promotedItems + promotedItems
        mutableScreenState.update {
            it.copy(promotedItems = newList)
        }
    }

    override fun setRecommendations(recommended: List<HomeSection.ThemedSection.NormalSection>) {
        mutableScreenState.update {
            it.copy(recommendedItems = recommended)
        }
    }

    override fun setErrorState(errorState: ErrorState?) {
        mutableScreenState.update {
            it.copy(uiError = errorState)
        }
    }

    // Only ever sets share to false. Nothing in this class sets it to true.
    fun resetShare() {
        mutableScreenState.update {
            it.copy(share = false)
        }
    }

    fun fetchData() {
        mutableScreenState.update {
            // Cleared first so an old page URL is not shown while reloading. This also happens
            // when the id lookup below fails.
            it.copy(webViewUrl = "")
        }
        // Without an id, nothing is loaded and the method returns. The subsection is optional and
        // may be null.
        val id = getSavedParam(savedStateHandle) { navArgs.id } ?: return
        val analyticsScreen = getSavedParam(savedStateHandle) { navArgs.subSection }

        // Recommendations are requested independently, before and regardless of the details call.
        loadRecommended(id)

        viewModelScope.launchHandling {
            mutableUiState.update {
                UiState.Loading
            }
            // A null result leaves the screen state untouched and skips logging.
            val result = getNewsDetailsUseCase.getNewsDetails(id) ?: return@launchHandling
            // The favourite state is looked up by the id from the navigation arguments.
            mutableScreenState.update {
                it.copy(
                    title = result.title,
                    images = result.images,
                    likesCount = result.likesCount,
                    commentsCount = result.commentsCount,
                    breadcrumbs = result.breadcrumbs,
                    modifyDateRaw = result.modifyDateRaw,
                    comments = result.comments,
                    webViewUrl = result.webViewUrl,
                    shareUrl = result.url,
                    editor = result.editor,
                    editorId = result.editor?.id,
                    isEditorObserved = isFollowingEditor(result.editor?.id),
                    isLiked = isLiked(result.id),
                    id = result.id,
                    isFavourite = isFavourite(id)
                )
            }
            // Logged only after the state update, with the id returned by the repository.
            logItemView(result.id, analyticsScreen)

        }
    }

    override suspend fun refresh() {
        // Data is not reloaded while a gallery open request is pending.
        if (galleryOpenFlow.value !is GalleryOpenAction.OpenRequest) {
            // fetchData launches its own coroutine, so refresh returns before the new data
            // arrives.
            fetchData()
        }
    }

}
