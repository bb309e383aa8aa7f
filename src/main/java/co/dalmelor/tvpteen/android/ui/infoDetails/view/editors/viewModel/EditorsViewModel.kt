/*
 * Loads a paged list of editors, marks each one as observed or not, and lets the user follow,
 * unfollow or open an editor. The first page is requested on creation, and each later load appends
 * another page, with canLoadMore set from the list use case. Follow and unfollow call the
 * observation use case, then replace the matching list item with a copy whose isObserved flag is
 * flipped, republish the list, and signal editorsChangedFlow. Failures are handed to reportError,
 * and setErrorState stores errors in the same UiState that callers collect through uiState.
 */
package co.dalmelor.tvpteen.android.ui.infoDetails.view.editors.viewModel

import app.di5.EditorsChanged
import app.di5.IoDispatcher
import app.di5.MainDispatcher
import app.analytics6.AnalyticsSink
import androidx.lifecycle.viewModelScope
import login.IsLoggedInUseCase
import editorlist.EditorListUseCase
import app.editor.AlviVex
import app.editor.UiState
import app.errorstate.ErrorMapper
import app.errorstate.ErrorState
import app.errorstate.UiErrorStateAwareViewModel
import app.analytics.event.FormErrorEvent
import app.analytics.event.ObserveEvent
import app.alvivex.AlviVexUseCase as ObservedEditorUseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import app.model.FormType
import app.model.ObservationType
import app.model.ScreenType

@HiltViewModel
class EditorsViewModel @Inject constructor(
    private val analyticsUseCase: AnalyticsSink,
    private val editorListUseCase: EditorListUseCase,
    private val alviVexUseCase: ObservedEditorUseCase,
    @EditorsChanged private val editorsChangedFlow: MutableSharedFlow<Unit>,
    private val showBelmeRelFlow: MutableSharedFlow<Int>,
    private val isLoggedInUseCase: IsLoggedInUseCase,
    @IoDispatcher ioDispatcher: CoroutineDispatcher,
    @MainDispatcher mainDispatcher: CoroutineDispatcher,
    errorFactory: ErrorMapper,
) : UiErrorStateAwareViewModel<UiState>(ioDispatcher, mainDispatcher, errorFactory) {

    /**
     * Single mutable holder of screen state; uiState exposes it to callers only as a read-only
     * StateFlow.
     */
    private val mutableUiState = MutableStateFlow(UiState())

    val uiState: StateFlow<UiState> = mutableUiState

    init {
        // Requests the first page as soon as the view model exists, so the screen needs no
        // explicit load call.
        viewModelScope.launchWithLoading { loadEditorList() }
    }

    override fun setLoading(isLoading: Boolean) {
        // update applies the copy atomically, so a concurrent state change is not overwritten.
        mutableUiState.update { current -> current.copy(isLoading = isLoading) }
    }

    /**
     * A null errorState clears the error, and only a non-null one is logged as a FormErrorEvent.
     */
    override fun setErrorState(errorState: ErrorState?) {
        mutableUiState.update { current -> current.copy(uiError = errorState) }
        if (errorState != null) {
            analyticsUseCase.logEvent(
                FormErrorEvent(
                    ScreenType.CONTACT_SCREEN,
                    FormType.CONTACT_FORM,
                    errorState.title
                )
            )
        }
    }

    /**
     * Observed editors are fetched before the page, and membership uses equals. For example, a
     * page of three editors where only the second is in the observed list becomes isObserved
     * false, true, false. Any exception ends the load without changing state.
     */
    private suspend fun loadEditorList() = runCatching {
        val observedEditors = alviVexUseCase.getObservedEditors()
        val editorList = editorListUseCase.getEditorList()
            .map { editor ->
                AlviVex(
                    editor = editor,
                    isObserved = observedEditors.contains(editor)
                )
            }

        // Appends the newly loaded page to the editors already shown
        mutableUiState.update { currentState ->
            currentState.copy(
                editorList = uiState.value.editorList + editorList,
                canLoadMore = editorListUseCase.hasMore()
            )
        }
    }.onFailure(::reportError)

    fun onAddFollow(alviVex: AlviVex) {
        viewModelScope.launchHandling {
            analyticsUseCase.logEvent(
                ObserveEvent.AddToObserveEvent(
                    ScreenType.INFO_DETAILS_SCREEN,
                    alviVex.editor.title,
                    ObservationType.EDITOR.observationName,
                    alviVex.editor.title
                )
            )
            // When logged out, only the analytics event is sent: nothing is observed and no error
            // is reported.
            if (isLoggedInUseCase.isLoggedIn()) {
                runCatching {
                    alviVexUseCase.observe(alviVex.editor.id)

                    val updatedList = uiState.value.editorList.toMutableList()
                    // The editor is matched by equality, so it is found only if an equal
                    // AlviVex is still in the list; if not, nothing is replaced but the
                    // list is still republished and the change still emitted.
                    updatedList.firstOrNull { updatedListEditor -> alviVex == updatedListEditor }
                        ?.copy(isObserved = true)?.let {
                            // indexOf finds the first element equal to alviVex, which is the same
                            // element firstOrNull matched, so the index is never -1 here.
                            updatedList[updatedList.indexOf(alviVex)] = it
                        }
                    mutableUiState.update { current -> current.copy(editorList = updatedList) }

                    // Reached only when observe did not throw, so listeners are told of real
                    // changes only.
                    editorsChangedFlow.emit(Unit)
                }.onFailure(::reportError)
            }
        }
    }

    /**
     * Unlike onAddFollow, this has no login check, and the analytics call sits inside runCatching,
     * so a logging failure is also reported.
     */
    fun onRemoveFollow(alviVex: AlviVex) {
        viewModelScope.launchHandling {
            runCatching {
                analyticsUseCase.logEvent(
                    ObserveEvent.RemoveFromObserveEvent(
                        ScreenType.INFO_DETAILS_SCREEN,
                        alviVex.editor.title,
                        ObservationType.EDITOR.observationName,
                        alviVex.editor.title
                    )
                )
                alviVexUseCase.unobserve(alviVex.editor.id)

                val updatedList = uiState.value.editorList.toMutableList()
                updatedList.firstOrNull { editor -> alviVex == editor }
                    ?.copy(isObserved = false)?.let {
                        updatedList[updatedList.indexOf(alviVex)] = it
                    }
                mutableUiState.update { current -> current.copy(editorList = updatedList) }

                editorsChangedFlow.emit(Unit)
            }.onFailure(::reportError)
        }
    }

    fun onEditorClick(editor: AlviVex) {
        viewModelScope.launchHandling {
            // Sends only the editor id; whoever collects showBelmeRelFlow decides what to show.
            showBelmeRelFlow.emit(editor.editor.id)
        }
    }

    fun onLoadMore() {
        viewModelScope.launchHandling {
            // Each call appends one more page to the current list, using the same load as the
            // first page.
            loadEditorList()
        }
    }
}
