/*
 * Holds the gallery viewer's UI state and drives it from a shared stream of open and close
 * actions. A collector started at construction sends each open request through the use case to
 * load images and publish an Open display state, and sends each close request back to
 * ClosedGallery. Close clicks emit into that same stream, so closing goes through the collector
 * rather than editing state directly. Previous and next clicks rewrite the Open state with a
 * wrapped index. The setLoading and setErrorState overrides keep loading and error values in the
 * same state object.
 */
package co.dalmelor.tvpteen.android.ui.gallery.viewmodel

import app.di5.IoDispatcher
import app.di5.MainDispatcher
import androidx.lifecycle.viewModelScope
import domain.GalleryUseCase
import app.errorstate.ErrorState
import app.errorstate.UiErrorStateAwareViewModel
import gallery.display.GalleryDisplayState
import gallery.display.UiState as GalleryUiState
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import gallery.open.GalleryOpenAction
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class GalleryViewModel @Inject constructor(
    private val galleryOpenflow: MutableStateFlow<GalleryOpenAction>,
    private val galleryUseCase: GalleryUseCase,
    @IoDispatcher ioDispatcher: CoroutineDispatcher,
    @MainDispatcher mainDispatcher: CoroutineDispatcher,
) : UiErrorStateAwareViewModel<GalleryUiState>(ioDispatcher, mainDispatcher) {

    private val state = MutableStateFlow(GalleryUiState())
    val stateFlow: StateFlow<GalleryUiState> = state

    init {
        viewModelScope.launch {
            // A StateFlow hands its current value to a new collector right away, so an action
            // already in the flow is handled when the view model is created. Equal consecutive
            // values are conflated, so a repeated close is not seen again.
            galleryOpenflow.collect {
                when (it) {
                    is GalleryOpenAction.OpenRequest -> handleGalleryOpen(it)
                    GalleryOpenAction.ClosedRequest -> resetGalleryState()
                }

            }
        }
    }

    /**
     * Emitting here reaches the collector above, which performs the reset.
     */
    fun onCloseClick() = viewModelScope.launch { galleryOpenflow.emit(GalleryOpenAction.ClosedRequest) }

    fun onPreviousClick() { updateIndex {index, max -> index.decWithOverflow(max) } }

    fun onNextClick() { updateIndex {index, max -> index.incWithOverflow(max) } }

    /**
     * The lambda gets the current index and the last valid index. Example with 3 images: next from
     * 2 gives 0, and previous from 0 gives 2. It does nothing when the gallery is not Open.
     */
    private fun updateIndex(nextIndex: (current: Int, max: Int) -> Int) {
        (state.value.galleryDisplayState as? GalleryDisplayState.Open)
            ?.let { currentDisplayState ->
                val nextIdx = nextIndex(currentDisplayState.currentImageIdx, currentDisplayState.imagesUrls.size - 1)
                // Inside this block, a bare copy refers to the Open state, while it.copy below
                // copies the whole UI state.
                with(currentDisplayState) {
                    state.update {
                        it.copy(
                            galleryDisplayState = copy(
                                currentImageUrl = imagesUrls[nextIdx],
                                currentImageIndicatorText = imagesUrls.buildPageLabel(nextIdx),
                                currentImageIdx = nextIdx
                            )
                        )
                    }
                }
            }
    }

    override fun setLoading(isLoading: Boolean) {
        state.update {
            it.copy(isLoading = isLoading)
        }
    }

    override fun setErrorState(error: ErrorState?) {
        state.update {
            it.copy(uiError = error)
        }
    }


    /**
     * Turns the zero-based index into a one-based label, so index 0 of 3 URLs gives "1/3".
     */
    private fun List<String>.buildPageLabel(currentPage: Int) = "${currentPage + 1}/${this.size}"

    private fun resetGalleryState() {
        state.update {
            it.copy(
                galleryDisplayState = GalleryDisplayState.ClosedGallery
            )
        }
    }


    /**
     * If no image id matches the requested one, the state is left unchanged and the gallery does
     * not open.
     */
    private fun handleGalleryOpen(openRequest: GalleryOpenAction.OpenRequest) = viewModelScope.launchWithLoading {
        galleryUseCase
            .getImages(openRequest.request.galleryId)
            .images
            .let { imagesList ->
                imagesList
                    .run {
                        // Matches on non-null ids over the full list, so the found position lines
                        // up with imagesList and imageUrls below.
                        indexOfFirst { it.id != null && it.id == openRequest.request.currentImageId }
                }
                    .takeIf { it != -1 }
                ?.let {
                    activeItemIndex ->
                    val imageUrls = imagesList.map { it.url }
                    state.update {
                        it.copy(
                            galleryDisplayState = GalleryDisplayState.Open(
                                currentImageUrl = imageUrls[activeItemIndex],
                                currentImageIndicatorText = imageUrls.buildPageLabel(activeItemIndex),
                                imagesUrls = imageUrls,
                                currentImageIdx = activeItemIndex
                            )
                        )
                    }
                }
            }
    }


    // Steps back from the first index to the last one.
    private fun Int.decWithOverflow(maxValue: Int) = if (this == 0) maxValue else minus(1)
    // Steps forward from the last index to the first one.
    private fun Int.incWithOverflow(maxValue: Int) = if (this == maxValue) 0 else inc()
}
