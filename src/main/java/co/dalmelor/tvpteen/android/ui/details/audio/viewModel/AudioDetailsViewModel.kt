/*
 * Drives an audio details screen. A shared details command flow picks what to show, and each
 * labelled count command loads that audio's details on the IO dispatcher into one ArticleUiState
 * flow. That state also holds playback speed, share flags, the like, favourite and editor-follow
 * flags, promoted items and recommendations, several of them written through the base class's
 * setter hooks. Player commands leave through the shared audio command flow: the loaded track,
 * speed changes and dismissal. Commands emitted here into the details flow come back through the
 * collector started in init, so expanding, collapsing and picking an item all end up in fetchData.
 */
package co.dalmelor.tvpteen.android.ui.details.audio.viewModel

import app.di5.IoDispatcher
import app.di5.MainDispatcher
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import app.account4.AccountEntryGate
import app.analytics6.AnalyticsSink
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.audience3.AudienceMonitor
import app.audio2.AudioDetailsSource
import ga.ArticleAction
import article.ui.ArticleUiState
import app.analytics4.ContentEventData
import app.analytics4.DetailsViewModel
import app.content2.ImageSet.ImageType
import app.content2.buildSubtitle
import ui.item.UiItem as DetailsCommand
import ui.item.UiItem.CountItem
import ui.item.UiItem.IdItem
import ui.item.UiItem.NoneItem
import app.content.Audio as AudioItem
import app.content.ContentItem
import app.content.News as NewsItem
import app.content.Video
import deeplink.DeepLink as DeepLinkAction
import navigation.destinations.SectionDestination
import app.alvivex.AlviVexUseCase as ObservedEditorUseCase
import app.errorstate.ErrorMapper
import app.errorstate.ErrorState
import app.favourites.operations.FavouritesOperationsHelper
import app.feed.FeedItem
import gallery.open.GalleryOpenAction
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import likes.LikeUseCase
import app.localization.TranslationKey
import app.content.mapper.toBreadcrumb
import app.nav.graph.CurrentGraphNavigatorApi
import e7.SheetAction as OptionIcon
import e7.Option as OptionsState
import e7.SheetOption as PlaybackOption
import app.playback.PlaybackSpeedSelectable
import promoted.PromotedUseCase
import recommendation.RecommendationUseCase
import app.resources.StringResolver
import app.navigation.feed.RequestingFeedNavigator
import app.model.ContentType2
import app.model.ScreenType
import app.mapping2.CurrentGraphProvider
import app.mapping2.ThemeStore
import app.ui.loading.ScreenState as UiState
import app.favourites3.FavouritesRepository
import app.home.model.HomeSection
import app.tiles.selectTile
import app.login.messages.extractErrorMessage as toAnalyticsLabel

/**
 * Only navigator is kept as a property by the constructor; the other dependencies go to the base
 * class or are copied into the private fields below.
 */
@HiltViewModel
class AudioDetailsViewModel @Inject constructor(
    private val navigator: CurrentGraphNavigatorApi,
    savedStateHandle: SavedStateHandle,
    getAudioDetailsUseCase: AudioDetailsSource,
    favouritesOperationsHelper: FavouritesOperationsHelper,
    likeUseCase: LikeUseCase,
    alviVexUseCase: ObservedEditorUseCase,
    favouritesUseCase: FavouritesRepository,
    recommendationUseCase: RecommendationUseCase,
    stringKeyResolver: StringResolver,
    audioCommandFlow: MutableSharedFlow<ArticleAction>,
    detailsCommandFlow: MutableStateFlow<DetailsCommand>,
    promotedUseCase: PromotedUseCase,
    loginCheckHelper: AccountEntryGate,
    galleryOpenFlow: MutableStateFlow<GalleryOpenAction>,
    deepLinkFlow: MutableSharedFlow<DeepLinkAction>,
    @IoDispatcher ioDispatcher: CoroutineDispatcher,
    @MainDispatcher mainDispatcher: CoroutineDispatcher,
    errorFactory: ErrorMapper,
    analyticsUseCase: AnalyticsSink,
    audienceMonitoringUseCase: AudienceMonitor,
    currentSectionHelper: CurrentGraphProvider,
    currentContentFilterHelper: ThemeStore,
    requestingFeedNavigator: RequestingFeedNavigator,
) : DetailsViewModel<SectionDestination, ArticleUiState>(
    savedStateHandle = savedStateHandle,
    navigator = navigator,
    promotedUseCase = promotedUseCase,
    alviVexUseCase = alviVexUseCase,
    likeUseCase = likeUseCase,
    favouritesUseCase = favouritesUseCase,
    recommendationUseCase = recommendationUseCase,
    favouritesOperationsHelper = favouritesOperationsHelper,
    loginCheckHelper = loginCheckHelper,
    galleryOpenFlow = galleryOpenFlow,
    stringKeyResolver = stringKeyResolver,
    deeplinkSendFlow = deepLinkFlow,
    ioDispatcher = ioDispatcher,
    mainDispatcher = mainDispatcher,
    errorFactory = errorFactory,
    analyticsUseCase = analyticsUseCase,
    audienceMonitoringUseCase = audienceMonitoringUseCase,
    currentSectionHelper =  currentSectionHelper,
    currentContentFilterHelper = currentContentFilterHelper,
    requestingFeedNavigator = requestingFeedNavigator
), PlaybackSpeedSelectable {

    // Constructor parameters are held as properties so the methods here can reach them; the base
    // class gets its own copies through the super call.
    private val audioDetailsUseCase = getAudioDetailsUseCase
    private val stringKeyResolver = stringKeyResolver
    private val audioCommandFlow = audioCommandFlow
    private val detailsCommandFlow = detailsCommandFlow
    private val galleryOpenFlow = galleryOpenFlow

    // Single mutable source of screen state; every setter below changes it with update, which
    // copies the current value with some fields replaced.
    private val mutableScreenState = MutableStateFlow(ArticleUiState())
    override val screenState: StateFlow<ArticleUiState> = mutableScreenState.asStateFlow()
    override val navArgs = SectionDestination

    // Builds analytics context from a snapshot of the current state, so it reflects whatever was
    // last loaded. mainCategory is null when there are no breadcrumbs, and author is null when
    // there is no editor.
    override fun getScreenContext() = with(screenState.value) {
        ContentEventData(
            screen = ScreenType.AUDIO_DETAILS,
            type = ContentType2.AUDIO,
            name = title,
            mainCategory = breadcrumbs.firstOrNull()?.name,
            publicationYear = modifyDateRaw,
            author = editor?.title,
            length = duration
        )
    }

    fun getSectionDestination(): SectionDestination = navArgs

    init {
        // A StateFlow hands its current value to a new collector at once; drop(1) skips that
        // value, so only commands emitted after construction reach fetchData.
        viewModelScope.launch {
            detailsCommandFlow
                .drop(1)
                .collect { command ->
                    fetchData(command)
                }
        }

        viewModelScope.launch {
            // Hands the player side a callback through the audio command flow; when it is called
            // with a speed, that speed is written into screen state, keeping the UI in step with a
            // speed chosen elsewhere.
            withContext(Dispatchers.IO) {
                audioCommandFlow.emit(
                    ArticleAction.SpeedSelected { speed ->
                        mutableScreenState.update {
                            it.copy(
                                playbackSpeed = speed
                            )
                        }
                    })
            }
        }

        // Base class setup runs after the collector and the speed callback have been launched.
        initialize()
    }

    // Returns two sheet entries. The first is a text option whose icon text is the speed formatted
    // with the multiplier key, for example 1.5, and clicking it opens the speed list. The second
    // is a share action. By default the speed comes from state, which is what fetchData relies on.
    private fun buildPlaybackSpeedOptions(
        speed: Float = this.screenState.value.playbackSpeed,
    ): List<PlaybackOption> {
        return listOf(
            PlaybackOption.TextOption(
                label = this.stringKeyResolver.getString(TranslationKey.PLAYER_OPTION_SPEED),
                icon = this.stringKeyResolver.getString(
                    TranslationKey.PLAYER_OPTION_SPEED_MULTIPLAYER, speed
                ),
                onClick = ::onSpeedOption
            ), PlaybackOption.ActionOption(
                label = this.stringKeyResolver.getString(TranslationKey.PLAYER_OPTION_SHARE),
                action = OptionIcon.SHARE,
                onClick = ::onShareOption
            )
        )
    }

    override fun onCleared() {
        super.onCleared()
        // viewModelScope is already being cancelled here, so dismissal uses the non-suspending
        // tryEmit instead of a launched emit.
        audioCommandFlow.tryEmit(ArticleAction.Dismissed)
    }

    override fun setLoading(adLoading: Boolean) {
        mutableScreenState.update { currentState ->
            currentState.copy(isLoading = adLoading)
        }
    }

    override fun setErrorState(error: ErrorState?) {
        mutableScreenState.update { currentState ->
            currentState.copy(uiError = error)
        }
    }

    // The base class's flag is stored as hasMoreItems.
    override fun setHasMoreItems(promotedLoading: Boolean) {
        mutableScreenState.update { currentState ->
            currentState.copy(hasMoreItems = promotedLoading)
        }
    }

    override fun setFavourite(isFavourite: Boolean) {
        mutableScreenState.update { currentState ->
            currentState.copy(isFavourite = isFavourite)
        }
    }

    override fun setEditorFollowed(isFollowingEditor: Boolean) {
        mutableScreenState.update { currentState ->
            currentState.copy(isEditorObserved = isFollowingEditor)
        }
    }

    override fun setLiked(isLiked: Boolean) {
        mutableScreenState.update { currentState ->
            currentState.copy(isLiked = isLiked)
        }
    }

    // Appends to the list already in state, so each call adds a page after the earlier ones;
    // setRecommendations replaces its list instead.
    override fun setItems(promotedItems: List<FeedItem.SmallItem>) {
        val items = mutableScreenState.value.promotedItems
        mutableScreenState.update { currentState ->
            currentState.copy(promotedItems = items + promotedItems)
        }
    }

    override fun setRecommendations(recommended: List<HomeSection.ThemedSection.NormalSection>) {
        mutableScreenState.update { currentState ->
            currentState.copy(recommendedItems = recommended)
        }
    }

    override fun onFavouriteChanged(item: FeedItem, isFavourite: Boolean) {
        mutableScreenState.value.promotedItems.selectTile(item, isFavourite)
    }

    override suspend fun refresh() {
        // Skips reloading while a gallery open request is pending.
        if (galleryOpenFlow.value !is GalleryOpenAction.OpenRequest) {
            // Reloads with the current command. The trailing callback runs inside fetchData only
            // after the details load and the state update finish, and it logs a view only when the
            // current command is a count item.
            fetchData(detailsCommandFlow.value) {
                val command = detailsCommandFlow.value as? CountItem
                if (command != null) {
                    logItemView(command.id, command.toAnalyticsLabel())
                }
            }
        }
    }

    // Collapses the player: LabeledCountItem(7) becomes SingleCountItem(7). The collector passes
    // this to fetchData, which only clears shareUrl for non-labelled commands, so nothing reloads.
    override fun moveBack() {
        viewModelScope.launch {
            with(detailsCommandFlow.value) {
                if (this is CountItem.LabeledCountItem) {
                    detailsCommandFlow.emit(
                        CountItem.SingleCountItem(id)
                    )
                }
            }
        }
    }

    // The item's type picks the command; content types other than these three do nothing.
    override fun onItem(item: ContentItem) {
        when (item) {
            is Video -> {
                viewModelScope.launch {
                    // Video ids go out as an id command. fetchData here does not load these and
                    // only clears shareUrl.
                    detailsCommandFlow.emit(IdItem.LabeledIdItem(item.id))
                }
            }

            is AudioItem -> {
                viewModelScope.launch {
                    // Choosing an audio item becomes a labelled count command, which the init
                    // collector turns into a full load of that id.
                    detailsCommandFlow.emit(CountItem.LabeledCountItem(item.id))
                }
            }

            is NewsItem -> {
                viewModelScope.launch {
                    // Collapses the player first, then opens the news detail through the
                    // navigator.
                    with(detailsCommandFlow.value) {
                        if (this is CountItem.LabeledCountItem) {
                            detailsCommandFlow.emit(
                                CountItem.SingleCountItem(id)
                            )
                        }
                    }
                    navigator.navigateToDetail(item.id)
                }
            }
        }
    }

    // Reverse of moveBack: SingleCountItem(7) becomes LabeledCountItem(7), which the collector
    // loads again for id 7.
    fun onExpand() {
        viewModelScope.launch {
            with(detailsCommandFlow.value) {
                if (this is CountItem.SingleCountItem) {
                    detailsCommandFlow.emit(
                        CountItem.LabeledCountItem(id)
                    )
                }
            }
        }
    }

    fun onClosePlayback() {
        viewModelScope.launch {
            // The player is told to dismiss first. NoneItem then clears the command, so fetchData
            // only clears shareUrl.
            audioCommandFlow.emit(ArticleAction.Dismissed)
            detailsCommandFlow.emit(NoneItem)
        }
    }

    // Sets the option back to Default, closing the speed list that onSpeedOption opened.
    fun resetSpeedOptions() {
        mutableScreenState.update { it.copy(option = OptionsState.Default) }
    }

    fun onShareOption() {
        mutableScreenState.update { article ->
            article.copy(share = true)
        }
    }

    // Clears the share flag set by onShareOption.
    fun hideLoading() {
        mutableScreenState.update { article ->
            article.copy(share = false)
        }
    }

    fun onSpeedOption() {
        // Handles a chosen speed. It rebuilds the sheet entries so the speed label shows the new
        // value, stores the speed and tells the player. For example, choosing 2.0 sets
        // playbackSpeed to 2.0 and emits PlaybackSpeedChanged(2.0).
        fun onClickListener(value: Float) {
            viewModelScope.launchWithLoading {
                mutableScreenState.update {
                    it.copy(options = buildPlaybackSpeedOptions(value), playbackSpeed = value)
                }
                audioCommandFlow.emit(ArticleAction.PlaybackSpeedChanged(value))
            }
        }

        viewModelScope.launchWithLoading {
            // The list is built around the current speed with onClickListener as each entry's
            // handler, then shown as the SpeedList option.
            val items = getAvailablePlaybackSpeedOptions(
                stringResolver = stringKeyResolver,
                currentSpeed = screenState.value.playbackSpeed,
                onClick = ::onClickListener
            )

            mutableScreenState.update {
                it.copy(option = OptionsState.SpeedList(items))
            }
        }
    }

    // Single loader for all details commands. shareUrl is cleared first for every command, so any
    // command other than a labelled count leaves an empty share url and changes nothing else.
    private fun fetchData(command: DetailsCommand, action: () -> Unit = {}) {
        mutableScreenState.update { currentState -> currentState.copy(shareUrl = "") }

        if (command is CountItem.LabeledCountItem) {
            val articleId = command.id
            // Recommendations for the same id are requested alongside the details.
            loadRecommended(articleId)

            viewModelScope.launchWithErrorHandling {
                // Loading is emitted on the base class's UI state flow before the request starts.
                mutableUiState.emit(UiState.Loading)
                withContext(Dispatchers.IO) {
                    val audioDetails = audioDetailsUseCase.getAudioDetails(articleId)

                    // One update writes all loaded fields. The like, favourite and follow flags
                    // come from base class lookups, and the options are rebuilt with the speed
                    // already in state.
                    mutableScreenState.update { currentState ->
                        currentState.copy(
                            title = audioDetails.title,
                            breadcrumbs = audioDetails.breadcrumbs.map {
                                it.toBreadcrumb { }
                            },
                            subtitle = buildSubtitle(audioDetails),
                            likesCount = audioDetails.likesCount,
                            commentsCount = audioDetails.commentsCount,
                            isEditorObserved = isFollowingEditor(audioDetails.editor?.id),
                            isLiked = isLiked(command.id),
                            articleUrl = audioDetails.webViewUrl,
                            editorId = audioDetails.editor?.id,
                            isFavourite = isFavourite(articleId),
                            id = command.id,
                            shareUrl = audioDetails.url,
                            options = buildPlaybackSpeedOptions(),
                            duration = audioDetails.duration,
                            modifyDateRaw = audioDetails.durationSec
                        )
                    }

                    // The track goes to the player only when the details carry an audio url;
                    // without one, the screen still shows the details.
                    audioDetails.audioUrl?.let {
                        emitFavouriteCommand(
                            articleId,
                            audioDetails.title,
                            it,
                            audioDetails.images.getImage(ImageType.IMAGE_16_X_9)?.url,
                            audioDetails.duration.toLong(),
                            audioDetails.breadcrumbs.firstOrNull()?.title,
                            audioDetails.editor?.title,
                            audioDetails.durationSec
                        )
                    }

                    // Runs after the state update and any player command, still on IO, whether or
                    // not an audio url existed.
                    action()
                }
            }
        }
    }

    // Packs the loaded details into one ArticleItem sent with the non-suspending tryEmit. The
    // duration is passed as a Long, and the 16:9 image url may be null.
    private fun emitFavouriteCommand(
        articleId: Int,
        title: String,
        audioUrl: String,
        image16X9: String?,
        duration: Long,
        category: String?,
        editor: String?,
        durationSec: Long?
    ) = audioCommandFlow.tryEmit(
        ArticleAction.ArticleItem(
            articleId,
            title,
            audioUrl,
            duration,
            image16X9,
            category,
            editor,
            durationSec
        )
    )
}
