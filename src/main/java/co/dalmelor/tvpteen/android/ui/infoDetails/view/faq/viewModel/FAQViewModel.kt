/*
 * Holds the FAQ screen state. On creation it fetches the FAQ inside launchWithLoading and copies
 * the result into one MutableStateFlow. The two overridden hooks write the loading flag and the
 * error into that same state, so the screen reads everything from stateFlow. A write-message click
 * is forwarded as a Unit event on the injected shared flow.
 */
package co.dalmelor.tvpteen.android.ui.infoDetails.view.faq.viewModel

import app.di5.IoDispatcher
import app.di5.MainDispatcher
import app.di5.ShowContact
import androidx.lifecycle.viewModelScope
import app.errorstate.ErrorMapper
import app.errorstate.ErrorState
import app.errorstate.UiErrorStateAwareViewModel
import app.faq2.FaqApi
import app.faq.ui.FaqUiState
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class FAQViewModel @Inject constructor(
    faqUseCase: FaqApi,
    @ShowContact showContactFlow: MutableSharedFlow<Unit>,
    @IoDispatcher ioDispatcher: CoroutineDispatcher,
    @MainDispatcher mainDispatcher: CoroutineDispatcher,
    errorFactory: ErrorMapper
) : UiErrorStateAwareViewModel<FaqUiState>(ioDispatcher, mainDispatcher, errorFactory) {

    private val contactFlow: MutableSharedFlow<Unit> = showContactFlow

    private val state: MutableStateFlow<FaqUiState> = MutableStateFlow(FaqUiState())

    val stateFlow: StateFlow<FaqUiState> = state

    init {
        viewModelScope.launchWithLoading {
            // update applies the copy atomically, so a concurrent setLoading or setErrorState
            // change to other fields is not lost.
            state.update { it.copy(faq = faqUseCase.getFaq()) }
        }
    }

    override fun setLoading(isLoading: Boolean) {
        state.update { it.copy(isLoading = isLoading) }
    }

    override fun setErrorState(errorState: ErrorState?) {
        state.update { it.copy(uiError = errorState) }
    }

    fun onWriteMessageClick() {
        // emit is a suspend call, so it runs in viewModelScope, which cancels it if the ViewModel
        // is cleared.
        viewModelScope.launch {
            contactFlow.emit(Unit)
        }
    }
}
