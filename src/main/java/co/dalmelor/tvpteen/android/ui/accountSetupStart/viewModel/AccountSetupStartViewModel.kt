/*
 * Backs the account-setup start screen. On creation it publishes a partial-view navigation event
 * for the setup-start screen. It keeps loading and error flags in one state holder, which it
 * exposes read-only, and it sends back and next clicks to the regulations navigator.
 */
package co.dalmelor.tvpteen.android.ui.accountSetupStart.viewModel

import app.di5.IoDispatcher
import app.di5.MainDispatcher
import app.analytics7.AnalyticsEvent
import app.analytics7.AudienceEventType
import app.audience3.AudienceMonitor
import app.errorstate.ErrorState
import app.errorstate.UiErrorStateAwareViewModel
import app.regulations2.RegulationsNavigation
import app.state.ErrorUiState
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import screen.Screen

@HiltViewModel
class AccountSetupStartViewModel @Inject constructor(
    internal val navigator: RegulationsNavigation,
    @IoDispatcher ioDispatcher: CoroutineDispatcher,
    @MainDispatcher mainDispatcher: CoroutineDispatcher,
    audienceMonitoringUseCase: AudienceMonitor,
) : UiErrorStateAwareViewModel<ErrorUiState>(
    ioDispatcher = ioDispatcher,
    mainDispatcher = mainDispatcher
) {
    /**
     * Initializers and init blocks run in the order they are written, so this block runs before
     * mutableState exists and must not touch state.
     */
    init {
        audienceMonitoringUseCase.publish(
            AnalyticsEvent.NavigationEvent(
                screen = Screen.SETUP_START,
                eventType = AudienceEventType.PARTIAL_VIEW
            )
        )
    }

    private val mutableState: MutableStateFlow<ErrorUiState> =
        MutableStateFlow(ErrorUiState())
    /**
     * This is the same flow as mutableState, typed read-only so collectors cannot write to it.
     */
    val state: StateFlow<ErrorUiState> = mutableState

    override fun setLoading(isLoading: Boolean) {
        // update applies the copy atomically, and copy keeps the current uiError.
        mutableState.update { state -> state.copy(loading = isLoading) }
    }

    override fun setErrorState(errorState: ErrorState?) {
        // A null errorState clears the shown error and leaves the loading flag as it is.
        mutableState.update { state -> state.copy(uiError = errorState) }
    }

    fun onBackClick() {
        navigator.goBack()
    }

    fun onNextClick() {
        navigator.openRegulations()
    }
}
