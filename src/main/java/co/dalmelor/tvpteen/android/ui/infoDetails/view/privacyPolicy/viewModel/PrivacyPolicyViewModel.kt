/*
 * Loads the privacy policy once, when the ViewModel is built, and publishes it together with the
 * loading flag and error through a single state flow for the screen to collect.
 */
package co.dalmelor.tvpteen.android.ui.infoDetails.view.privacyPolicy.viewModel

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
import privacyPolicy.PrivacyPolicyRepository
import privacy.UiState as PrivacyUiState

@HiltViewModel
class PrivacyPolicyViewModel @Inject constructor(
    privacyPolicyUseCase: PrivacyPolicyRepository,
    @IoDispatcher ioDispatcher: CoroutineDispatcher,
    @MainDispatcher mainDispatcher: CoroutineDispatcher,
    errorFactory: ErrorMapper
) : UiErrorStateAwareViewModel<PrivacyUiState>(ioDispatcher, mainDispatcher, errorFactory) {

    private val state: MutableStateFlow<PrivacyUiState> = MutableStateFlow(PrivacyUiState())

    /**
     * This is the same object as state, exposed only as a read-only StateFlow so callers cannot
     * change it.
     */
    val stateFlow: StateFlow<PrivacyUiState> = state

    init {
        viewModelScope.launchWithLoading {
            state.update { it.copy(privacyPolicy = privacyPolicyUseCase.getPrivacyPolicy()) }
        }
    }

    override fun setLoading(isLoading: Boolean) {
        state.update { it.copy(isLoading = isLoading) }
    }

    override fun setErrorState(errorState: ErrorState?) {
        // Passing null clears the error field. The policy and loading flag are kept because each
        // writer copies only its own field.
        state.update { it.copy(uiError = errorState) }
    }
}
