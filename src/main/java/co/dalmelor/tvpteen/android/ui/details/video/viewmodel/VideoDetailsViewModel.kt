/*
 * Drives a video details screen: it keeps the screen's ArticleUiState in a private state flow and
 * loads video details whenever the shared details command becomes a labeled id item. After a load
 * it tells the player to start through the shared player command flow. The injected
 * detailsCommandFlow records which item is open and in which mode. expand, rotate, moveBack,
 * onFullscreen and onItem move it between plain, labeled and single id items, and the collector
 * started in init reruns fetchData on each change. The speed, quality and share option sheets are
 * lists whose callbacks update the ui state and send matching commands to the player.
 */
package co.dalmelor.tvpteen.android.ui.details.video.viewmodel

import app.di5.IoDispatcher
import app.di5.MainDispatcher
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.account4.AccountEntryGate
import app.analytics4.ContentEventData
import app.analytics4.DetailsViewModel
import app.analytics6.AnalyticsSink
import app.analytics.event.VideoEvent.VideoFullScreenEvent
import app.analytics.event.VideoPerformanceShareEvent
import app.audience3.AudienceMonitor
import app.content.Video
import app.content.ContentItem
import app.content.Audio as AudioItem
import app.content.News as NewsItem
import app.content.mapper.toBreadcrumb
import app.content2.buildSubtitle
import app.errorstate.ErrorMapper
import app.errorstate.ErrorState
import app.favourites.operations.FavouritesOperationsHelper
import app.favourites3.FavouritesRepository
import app.feed.FeedItem
import app.home.model.HomeSection
import app.login.messages.extractErrorMessage
import app.localization.TranslationKey
import app.mapping2.CurrentGraphProvider
import app.mapping2.ThemeStore
import app.mapping3.toPageModel
import app.model.ContentType2
import app.model.ScreenType
import app.nav.graph.CurrentGraphNavigatorApi
import app.navigation.feed.RequestingFeedNavigator
import app.playback.PlaybackSpeedSelectable
import app.playback.QualitySelectable
import app.playback3.PlaybackState2 as PlaybackState
import app.resources.StringResolver
import article.ui.ArticleUiState
import ui.item.UiItem as DetailsCommand
import date.getYear
import deeplink.DeepLink
import gallery.open.GalleryOpenAction
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import navigation.destinations.VideoNavArgs
import promoted.PromotedUseCase
import recommendation.RecommendationUseCase
import app.tiles.selectTile
import app.alvivex.AlviVexUseCase
import videousecase.VideoDetailsUseCase
import app.like.LikeUseCase
import app.ui.loading.ScreenState as DetailsState
import e7.SheetOption as PlayerOption
import e7.SheetAction as PlayerOptionIcon
import e7.Option as PlayerOptionsState
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

/**
 * Most collaborators are only passed on to DetailsViewModel; the ones kept as properties are those
 * the methods below use directly.
 */
@HiltViewModel
class VideoDetailsViewModel @Inject constructor(
    private val navigator: CurrentGraphNavigatorApi,
    savedStateHandle: SavedStateHandle,
    private val getVideoDetailsUseCase: VideoDetailsUseCase,
    likeUseCase: LikeUseCase,
    alviVexUseCase: AlviVexUseCase,
    private val stringKeyResolver: StringResolver,
    private val analyticsUseCase: AnalyticsSink,
    favouritesUseCase: FavouritesRepository,
    favouritesOperationsHelper: FavouritesOperationsHelper,
    private val playerCommandFlow: MutableSharedFlow<PlaybackState>,
    private val detailsCommandFlow: MutableStateFlow<DetailsCommand>,
    promotedUseCase: PromotedUseCase,
    loginCheckHelper: AccountEntryGate,
    recommendationUseCase: RecommendationUseCase,
    private val galleryOpenFlow: MutableStateFlow<GalleryOpenAction>,
    deepLinkFlow: MutableSharedFlow<DeepLink>,
    @IoDispatcher ioDispatcher: CoroutineDispatcher,
    @MainDispatcher mainDispatcher: CoroutineDispatcher,
    errorFactory: ErrorMapper,
    audienceMonitoringUseCase: AudienceMonitor,
    currentSectionHelper: CurrentGraphProvider,
    currentContentFilterHelper: ThemeStore,
    requestingFeedNavigator: RequestingFeedNavigator,
) : DetailsViewModel<VideoNavArgs, ArticleUiState>(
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
),
    QualitySelectable,
    PlaybackSpeedSelectable {

    companion object {
        const val MAX_SPAN = 8
    }

    // Every change goes through update, so each state is a copy of the previous ArticleUiState
    // with some fields replaced.
    private val _uiState = MutableStateFlow(ArticleUiState())
    override val screenState: StateFlow<ArticleUiState> = _uiState.asStateFlow()

    override val navArgs: VideoNavArgs = VideoNavArgs

    // Reads the latest state at call time; the category is the last breadcrumb's name, so it is
    // null when there are no breadcrumbs, and the editor title is null when no editor is set.
    override fun getScreenContext(): ContentEventData {
        val currentState = screenState.value
        return ContentEventData(
            ScreenType.VIDEO_DETAILS,
            ContentType2.VIDEO,
            currentState.title,
            currentState.breadcrumbs.lastOrNull()?.name,
            currentState.duration,
            currentState.editor?.title,
            currentState.modifyDateRaw,
        )
    }

    init {
        // A StateFlow only emits a value that differs from the current one, so emitting an equal
        // command does not rerun fetchData, and fast successive changes may be conflated into the
        // last one.
        viewModelScope.launch {
            detailsCommandFlow
                .drop(1) // skip the value the state flow already holds
                .collect(::fetchData)
        }
        // initialize belongs to DetailsViewModel and runs after the command collector has been
        // launched.
        initialize()
    }

    // The default reads the stored speed, so a caller whose new speed is not yet in the state must
    // pass it explicitly. The list has three entries: a text entry showing the speed through the
    // multiplier key, then quality and share actions, each wired to its matching on...Option
    // method.
    fun getSpeedOptions(speed: Float = _uiState.value.playbackSpeed): List<PlayerOption> {
        return listOf(
            PlayerOption.TextOption(
                stringKeyResolver.getString(TranslationKey.PLAYER_OPTION_SPEED),
                stringKeyResolver.getString(TranslationKey.PLAYER_OPTION_SPEED_MULTIPLAYER, speed),
                ::onSpeedOption
            ),
            PlayerOption.ActionOption(
                stringKeyResolver.getString(TranslationKey.PLAYER_OPTION_QUALITY),
                PlayerOptionIcon.VIDEO_SETTINGS,
                ::onQualityOption
            ),
            PlayerOption.ActionOption(
                stringKeyResolver.getString(TranslationKey.PLAYER_OPTION_SHARE),
                PlayerOptionIcon.SHARE,
                ::onShareOption
            ),
        )
    }

    // Puts the option sheet back to Default, dropping any quality or speed list built by
    // onQualityOption or onSpeedOption.
    fun resetPlayerOptions() {
        _uiState.update {
            it.copy(option = PlayerOptionsState.Default)
        }
    }

    // Clears the player, then sets the details command to NoneItem; the collector passes that to
    // fetchData, which only clears articleUrl because NoneItem is not a labeled item.
    fun onClosePlayer() {
        viewModelScope.launch {
            playerCommandFlow.emit(PlaybackState.Empty.EMPTY)
            detailsCommandFlow.emit(DetailsCommand.NoneItem)
        }
    }

    // Does nothing until a video has been loaded, because only fetchData sets id.
    fun onFullscreen() {
        viewModelScope.launch {
            val articleId = _uiState.value.id
            articleId?.let { id ->
                analyticsUseCase.logEvent(
                    VideoFullScreenEvent(
                        ScreenType.VIDEO_DETAILS,
                        _uiState.value.title,
                        _uiState.value.breadcrumbs.lastOrNull()?.name,
                        _uiState.value.duration,
                        _uiState.value.editor?.title,
                        _uiState.value.modifyDateRaw.getYear(),
                        "off",
                        id,
                    ),
                )

                // Switching to SingleIdItem makes fetchData clear articleUrl without reloading;
                // rotate later turns it back into a labeled item, which reloads the same id.
                detailsCommandFlow.emit(DetailsCommand.IdItem.SingleIdItem(id))
            }
        }
    }

    // Pairs with onShareOption: share is a one-shot flag that is set to true to request sharing
    // and reset here once it has been handled.
    fun onShared() {
        _uiState.update {
            it.copy(share = false)
        }
    }

    // The quality list cannot be built here because the qualities come from the player.
    // SelectQualities carries a callback, and only when the player calls it with its qualities
    // does the QualityList option appear, with the current playbackQuality passed along. Choosing
    // an entry stores its text as playbackQuality and sends the same text back to the player as a
    // Quality command.
    fun onQualityOption() {
        viewModelScope.launchWithLoading {
            playerCommandFlow.emit(
                PlaybackState.SelectQualities(qualities = { qualities ->
                    val options = getQualityOptions(
                        this@VideoDetailsViewModel,
                        qualities,
                        _uiState.value.playbackQuality
                    ) { qualityText ->
                        viewModelScope.launchWithLoading {
                            _uiState.update {
                                it.copy(playbackQuality = qualityText)
                            }
                            playerCommandFlow.emit(PlaybackState.Quality(qualityText))
                        }
                    }
                    _uiState.update {
                        it.copy(option = PlayerOptionsState.QualityList(options))
                    }
                })
            )
        }
    }

    fun onShareOption() {
        _uiState.update {
            it.copy(share = true)
        }
    }

    // Speeds are known locally, so unlike quality the list is built at once, with the stored speed
    // passed as currentSpeed.
    fun onSpeedOption() {
        viewModelScope.launchWithLoading {
            val options = getAvailablePlaybackSpeedOptions(
                stringKeyResolver,
                currentSpeed = screenState.value.playbackSpeed
            ) { speed ->

                viewModelScope.launchWithLoading {
                    // getSpeedOptions gets the new speed explicitly because the state being copied
                    // still holds the old one. For example, picking 2.0 while at 1.0 makes the
                    // speed entry show 2.0 instead of 1.0. The player receives its PlaybackSpeed
                    // command only after the state is updated.
                    _uiState.update {
                        it.copy(
                            playbackSpeed = speed,
                            options = getSpeedOptions(speed)
                        )
                    }
                    playerCommandFlow.emit(PlaybackState.PlaybackSpeed(speed))
                }
            }

            _uiState.update {
                it.copy(option = PlayerOptionsState.SpeedList(options))
            }
        }
    }

    // Only a SingleIdItem becomes a LabeledIdItem for the same id, which the collector then
    // reloads; in any other mode this does nothing.
    fun rotate() {
        viewModelScope.launch {
            when (val value = detailsCommandFlow.value) {
                is DetailsCommand.IdItem.SingleIdItem -> {
                    detailsCommandFlow.emit(DetailsCommand.IdItem.LabeledIdItem(value.id))
                }

                else -> Unit
            }
        }
    }

    override fun setLoading(isLoading: Boolean) {
        _uiState.update {
            it.copy(isLoading = isLoading)
        }
    }

    // Collapses a labeled item into a plain one with the same id; fetchData then clears articleUrl
    // but does not reload. Other modes are left unchanged.
    override fun moveBack() {
        viewModelScope.launch {
            when (val value = detailsCommandFlow.value) {
                is DetailsCommand.IdItem.LabeledIdItem -> {
                    detailsCommandFlow.emit(DetailsCommand.IdItem.PlainIdItem(value.id))
                }

                else -> Unit
            }
        }
    }

    // Any other ContentItem type falls through and is ignored.
    override fun onItem(item: ContentItem) {
        when (item) {
            is Video -> {
                viewModelScope.launch {
                    // Another video opens in labeled mode, so the collector loads it.
                    detailsCommandFlow.emit(DetailsCommand.IdItem.LabeledIdItem(item.id))
                }
            }

            is AudioItem -> {
                viewModelScope.launch {
                    // Audio gets a LabeledCountItem, which fetchData does not load.
                    detailsCommandFlow.emit(DetailsCommand.CountItem.LabeledCountItem(item.id))
                }
            }

            is NewsItem -> {
                viewModelScope.launch {
                    // News first collapses an open labeled video into a plain item and only then
                    // navigates to the section with the news item's id.
                    when (val value = detailsCommandFlow.value) {
                        is DetailsCommand.IdItem.LabeledIdItem -> {
                            detailsCommandFlow.emit(DetailsCommand.IdItem.PlainIdItem(value.id))
                        }

                        else -> Unit
                    }
                    navigator.navigateToSection(item.id)
                }
            }
        }
    }

    // Sends the same fields as the fullscreen event plus method, but unlike onFullscreen it does
    // not check whether id is null.
    override fun logAnalyticsAction(method: String) {
        val currentState = screenState.value
        analyticsUseCase.logEvent(
            VideoPerformanceShareEvent(
                ScreenType.VIDEO_DETAILS,
                currentState.title,
                currentState.breadcrumbs.lastOrNull()?.name,
                currentState.duration,
                currentState.editor?.title,
                currentState.modifyDateRaw.getYear(),
                "off",
                currentState.id,
                method
            )
        )
    }

    override fun onFavouriteChanged(item: FeedItem, isFavourite: Boolean) {
        _uiState.value.promotedItems.selectTile(
            item,
            isFavourite
        )
    }

    override fun setHasMoreItems(hasMore: Boolean) {
        _uiState.update {
            it.copy(hasMoreItems = hasMore)
        }
    }

    override fun setFavourite(isFavourite: Boolean) {
        _uiState.update {
            it.copy(isFavourite = isFavourite)
        }
    }

    override fun setEditorFollowed(isFollowed: Boolean) {
        _uiState.update {
            it.copy(isEditorObserved = isFollowed)
        }
    }

    override fun setLiked(isLiked: Boolean) {
        _uiState.update {
            it.copy(isLiked = isLiked)
        }
    }

    // Appends instead of replacing, so pages build up: 4 items already shown plus 3 new ones gives
    // 7.
    override fun setItems(promotedItems: List<FeedItem.SmallItem>) {
        val items = _uiState.value.promotedItems
        _uiState.update {
            it.copy(promotedItems = items + promotedItems)
        }

    }

    // Replaces the previous recommendations completely.
    override fun setRecommendations(recommended: List<HomeSection.ThemedSection.NormalSection>) {
        _uiState.update {
            it.copy(recommendedItems = recommended)
        }
    }

    override fun setErrorState(errorState: ErrorState?) {
        _uiState.update {
            it.copy(uiError = errorState)
        }
    }

    // Skipped completely while a gallery open request is pending. Otherwise it reloads the current
    // command and logs an item view for id items once loading ends. The callback only runs for a
    // LabeledIdItem, because fetchData calls it only on that path.
    override suspend fun refresh() {
        if (galleryOpenFlow.value !is GalleryOpenAction.OpenRequest) {
            val itemForFetch = detailsCommandFlow.value
            fetchData(itemForFetch) {
                val item = detailsCommandFlow.value
                if (item is DetailsCommand.IdItem) {
                    logItemView(item.id, item.extractErrorMessage())
                }
            }
        }
    }

    // Sends the same two commands as onClosePlayer, but in the reverse order: details first, then
    // the player.
    fun close() {
        viewModelScope.launch {
            detailsCommandFlow.emit(DetailsCommand.NoneItem)
            playerCommandFlow.emit(PlaybackState.Empty.EMPTY)
        }
    }

    // The reverse of moveBack: a plain item becomes labeled for the same id, which starts a load.
    // Other modes are ignored.
    fun expand() {
        viewModelScope.launch {
            when (val value = detailsCommandFlow.value) {
                is DetailsCommand.IdItem.PlainIdItem -> {
                    detailsCommandFlow.emit(DetailsCommand.IdItem.LabeledIdItem(value.id))
                }

                else -> Unit
            }
        }
    }

    // Always clears articleUrl first, so any command change empties the web content even when
    // nothing is loaded. Only a LabeledIdItem loads: recommendations are requested for its id, the
    // base screen state goes to Loading, and the fetched details are copied into the ui state.
    // function runs after the state is filled, whether or not playback starts, and never for other
    // command types.
    fun fetchData(conf: DetailsCommand, function: () -> Unit = {}) {
        _uiState.update {
            it.copy(articleUrl = "")
        }
        if (conf is DetailsCommand.IdItem.LabeledIdItem) {
            val itemId = conf.id
            loadRecommended(itemId)
            viewModelScope.launchHandling {
                // mutableUiState is the base class's screen state, kept apart from _uiState.
                mutableUiState.update {
                    DetailsState.Loading
                }
                val videoDetails = getVideoDetailsUseCase.getVideoDetails(itemId)

                // The follow, like and favourite flags come from base-class lookups for the editor
                // id and item id at load time; options are rebuilt from the stored speed.
                _uiState.update {
                    it.copy(
                        title = videoDetails.title,
                        breadcrumbs = videoDetails.breadcrumbs.map { category ->
                            category.toBreadcrumb {}
                        },
                        subtitle = buildSubtitle(videoDetails),
                        likesCount = videoDetails.likesCount,
                        commentsCount = videoDetails.commentsCount,
                        articleUrl = videoDetails.webViewUrl,
                        options = getSpeedOptions(),
                        isEditorObserved = isFollowingEditor(videoDetails.editor?.id),
                        isLiked = isLiked(itemId),
                        shareUrl = videoDetails.url,
                        editorId = videoDetails.editor?.id,
                        isFavourite = isFavourite(itemId),
                        duration = videoDetails.duration,
                        id = itemId,
                    )
                }
                // Without video data the details stay on screen but no playback command is sent;
                // function still runs so callers such as refresh can log.
                val medias = videoDetails.videoData ?: run {
                    function()
                    return@launchHandling
                }

                // Same outcome when toPageModel cannot map the media to sources.
                val sources = medias.toPageModel() ?: run {
                    function()
                    return@launchHandling
                }

                // BeginPlayback receives the duration converted to Long and the full details
                // object.
                playerCommandFlow.emit(
                    PlaybackState.BeginPlayback(
                        videoDetails.title,
                        itemId,
                        videoDetails.duration.toLong(),
                        sources,
                        videoDetails,
                    )
                )
                function()
            }
        }
    }
}
