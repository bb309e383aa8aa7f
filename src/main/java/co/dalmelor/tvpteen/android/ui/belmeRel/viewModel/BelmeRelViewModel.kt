/*
 * Backs an editor details screen. On creation it reads the editor id from saved state and builds a
 * UiState from the editor's details, whether the editor is observed, and news, audio and video
 * tiles for that editor. The screen reads that state through `state`. Paging, follow toggling and
 * item taps all go back through the same three use cases and the navigator. Loading resets the use
 * cases first, so a full load always restarts paging and later "more" calls add pages after it.
 */
package co.dalmelor.tvpteen.android.ui.belmeRel.viewModel

import app.di5.EditorsChanged
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import app.di5.IoDispatcher
import app.di5.MainDispatcher
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.account.routes.NavRoute.BelmeRelArgs
import app.content.Audio as AudioItem
import app.content.ContentItem
import app.content.News as NewsItem
import app.content.Video
import app.editor.details.BelmeRelRepository
import app.feed.FeedItem
import app.audio4.AudioUseCase
import app.errorstate.ErrorMapper
import app.errorstate.ErrorState
import app.favourites.operations.FavouritesOperationsHelper
import app.navigation.feed.RequestingFeedNavigator
import app.navigation6.Navigator
import app.analytics4.BaseViewModel
import app.video2.VideoUseCase
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import news2.NewsUseCase
import ui.item.UiItem
import app.news.usecase.getBlockTileByEditorId
import video.usecase.getBlockTileByEditorId as getVideoBlockTileByEditorId
import usecase.getBlockTileByEditorId as getAudioBlockTileByEditorId
import app.alvivex.AlviVexUseCase as ObservedEditorUseCase
import login.IsLoggedInUseCase
import app.categories.model.AlviVexDetails
import app.categories.model.UiState

@HiltViewModel
class BelmeRelViewModel @Inject constructor(
    private val navigator: Navigator,
    private val editorsDetailsUseCase: BelmeRelRepository,
    private val alviVexUseCase: ObservedEditorUseCase,
    private val newsUseCase: NewsUseCase,
    private val audioUseCase: AudioUseCase,
    private val videoUseCase: VideoUseCase,
    private val favouritesOperationsHelper: FavouritesOperationsHelper,
    private val isLoggedInUseCase: IsLoggedInUseCase,
    savedStateHandle: SavedStateHandle,
    @EditorsChanged private val editorsChangedFlow: MutableSharedFlow<Unit>,
    private val detailsCommandFlow: MutableStateFlow<UiItem>,
    @IoDispatcher ioDispatcher: CoroutineDispatcher,
    @MainDispatcher mainDispatcher: CoroutineDispatcher,
    errorFactory: ErrorMapper,
    override val requestingFeedNavigator: RequestingFeedNavigator
) : BaseViewModel<BelmeRelArgs, UiState>(
    ioDispatcher, mainDispatcher, errorFactory
) {

    /**
     * Single writable source of the screen state; the setters below change only their own field
     * and keep the rest.
     */
    private val mutableState: MutableStateFlow<UiState> =
        MutableStateFlow(UiState())


    val state: StateFlow<UiState> = mutableState


    override val navArgs: BelmeRelArgs = BelmeRelArgs


    /**
     * Without a saved id the load returns early and the state stays the default UiState.
     */
    init {
        viewModelScope.launchWithErrorHandling {
            val editorId = getSavedParam(savedStateHandle) { navArgs.idArg }
                ?: return@launchWithErrorHandling
            loadBelmeRel(editorId)

        }
    }

    /**
     * True when any one of the three use cases reports further items; the result is stored as
     * hasMoreItems.
     */
    private fun isAnyFeedLoading(): Boolean {
        return newsUseCase.hasMore() || audioUseCase.hasMore() || videoUseCase.hasMore()
    }

    /**
     * Fetches one page from each use case in turn and passes this view model's click, favourite
     * and breadcrumb handlers into every tile. The results are joined in a fixed order: 3 news, 2
     * audio and 1 video give a list of 6 with news first.
     */
    private suspend fun getEditorItems(editorId: Int): List<FeedItem> {
        val newsFeedItems = newsUseCase.getBlockTileByEditorId(
            editorId, ::onItem, ::onAddToFavourites, ::onBreadcrumb
        )
            .items
        val audioFeedItems = getAudioBlockTileByEditorId(
            audioUseCase, editorId, ::onItem, ::onAddToFavourites, ::onBreadcrumb
        )
            .items
        val videoItems = getVideoBlockTileByEditorId(
            videoUseCase, editorId, ::onItem, ::onAddToFavourites, ::onBreadcrumb
        )
            .items

        return newsFeedItems + audioFeedItems + videoItems
    }


    /**
     * Resets paging before fetching, so the items replace any earlier list instead of extending
     * it. All fetching happens before update, so a retried update lambda never fetches again.
     */
    private fun loadBelmeRel(editorId: Int) {
        viewModelScope.launchWithErrorHandling {
            refreshUseCases()
            val editor = editorsDetailsUseCase.getDetails(editorId)
            val isObserved = alviVexUseCase.getObservedEditors().any { it.id == editorId }
            val feedItems = getEditorItems(editorId)
            val isTileLoading = isAnyFeedLoading()
            // Retried until the state was not changed in the meantime.
            mutableState.update { previousState ->
                val belmeRel = AlviVexDetails(
                    belmeRel = editor,
                    isObserved = isObserved
                )


                // Missing social links become empty strings rather than nulls in the state.
                editor.socialMedia.let { socialMedia ->
                    previousState.copy(
                        items = feedItems,
                        hasMoreItems = isTileLoading,
                        belmeRel = belmeRel,
                        facebookUrl = socialMedia.facebook.orEmpty(),
                        youtubeUrl = socialMedia.youtube.orEmpty(),
                        instagramUrl = socialMedia.instagram.orEmpty(),
                        twitterUrl = socialMedia.twitter.orEmpty()
                    )
                }
            }
        }

    }


    /**
     * Launches the favourite toggle and passes its Boolean result on to the tile's callback; the
     * returned Job lets the caller track it.
     */
    private fun onAddToFavourites(item: FeedItem, callback: (Boolean) -> Unit): Job =
        viewModelScope.launch {
            favouritesOperationsHelper.handleOnFavouredClick(
                item.id,
                { callback(it) }
            )
        }

    override fun setLoading(isLoading: Boolean) {
        mutableState.update { it.copy(isLoading = isLoading) }
    }

    fun onBackPressed() {
        navigator.dismiss()
    }

    fun onBreadcrumb(index: Int) {
        navigator.openTab(index)
    }


    /**
     * Does nothing when the user is logged out or no editor details are loaded yet.
     */
    fun onFollowUnFollow() {

        viewModelScope.launchWithErrorHandling {
            if (!isLoggedInUseCase.isLoggedIn()) {
                return@launchWithErrorHandling
            }

            state.value.belmeRel?.let { details ->
                when (details.isObserved) {
                    true -> alviVexUseCase.unobserve(details.belmeRel.id)
                    false -> alviVexUseCase.observe(details.belmeRel.id)
                }

                // Tells other listeners that observed editors changed, then reloads so isObserved
                // and the items match the new server state.
                editorsChangedFlow.emit(Unit)
                loadBelmeRel(details.belmeRel.id)
            }
        }
    }

    fun onItem(item: ContentItem) {

        // Audio and video taps are sent as commands through detailsCommandFlow, news opens
        // directly, and any other content type is ignored.
        when (item) {

            is AudioItem -> viewModelScope.launch {
                detailsCommandFlow.emit(UiItem.CountItem.LabeledCountItem(item.id))
            }

            is Video -> viewModelScope.launch {
                detailsCommandFlow.emit(UiItem.IdItem.LabeledIdItem(item.id))
            }

            is NewsItem -> {
                navigator.openItem(item.id)
            }

            else -> {
                /* do nothing */
            }
        }
    }

    /**
     * Needs loaded editor details to know which id to page; without them it returns before
     * launching.
     */
    fun onMoreClick() {
        val id = state.value.belmeRel?.belmeRel?.id ?: return

        viewModelScope.launchWithErrorHandling {
            // Appends the next page of items to the ones already shown.
            val moreItems = getEditorItems(id)
            val hasMoreItems = isAnyFeedLoading()
            mutableState.update {
                // Example: 6 items shown and 4 fetched give 10, and hasMoreItems takes the newly
                // checked flag.
                it.copy(
                    items = state.value.items + moreItems,
                    hasMoreItems = hasMoreItems
                )
            }
        }
    }


    /**
     * Public, and also called at the start of every full load to restart paging for all three
     * feeds.
     */
    fun refreshUseCases() {
        newsUseCase.reset()
        audioUseCase.reset()
        videoUseCase.reset()
    }


    /**
     * Only replaces uiError; null clears it.
     */
    override fun setErrorState(error: ErrorState?) {
        mutableState.update { it.copy(uiError = error) }
    }


}
