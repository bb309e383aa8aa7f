/*
 * Fetches the regulations in init through launchWithLoading and keeps them, the loading flag and
 * the error together in one UiState flow. Each writer copies only its own field into it.
 */
package co.dalmelor.tvpteen.android.ui.infoDetails.view.regulations.viewModel

import app.di5.IoDispatcher
import app.di5.MainDispatcher
import androidx.lifecycle.viewModelScope
import app.errorstate.ErrorMapper
import app.errorstate.ErrorState
import app.errorstate.UiErrorStateAwareViewModel
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import regulations.RegulationsUseCase
import app.uistate.UiState

@HiltViewModel
class RegulationsViewModel @Inject constructor(
    @IoDispatcher ioDispatcher: CoroutineDispatcher,
    @MainDispatcher mainDispatcher: CoroutineDispatcher,
    errorFactory: ErrorMapper,
    regulationsUseCase: RegulationsUseCase
) : UiErrorStateAwareViewModel<UiState>(ioDispatcher, mainDispatcher, errorFactory) {

    private val state = MutableStateFlow(UiState())

    val stateFlow: StateFlow<UiState> = state

    /**
     * The init block runs once per instance, so collectors that re-subscribe do not trigger a new
     * fetch. viewModelScope is cancelled when the ViewModel is cleared, so the request does not
     * outlive it.
     */
    init {
        viewModelScope.launchWithLoading {
            state.update { it.copy(regulations = regulationsUseCase.getRegulations()) }
        }
    }

    override fun setLoading(isLoading: Boolean) {
        state.update { it.copy(isLoading = isLoading) }
    }

    override fun setErrorState(errorState: ErrorState?) {
        state.update { it.copy(uiError = errorState) }
    }
}
