/*
 * Drives the consent screen. On creation it runs refresh inside launchWithLoading. refresh resets
 * a uuid when the use case requires it, asks for a consent URL, and emits true on the shared
 * agreement flow when no URL comes back and false when one does. When a URL is returned, it
 * publishes a partial-view CMP event and stores the URL as tcsLink. handleTcsUpdateLink saves a
 * link reported by the screen and emits true on the same injected flow.
 */
package co.dalmelor.tvpteen.android.ui.cmp.viewModel

import app.di5.IoDispatcher
import app.di5.MainDispatcher
import androidx.lifecycle.viewModelScope
import app.analytics7.AnalyticsEvent
import app.analytics7.AudienceEventType
import app.audience3.AudienceMonitor
import app.consent.ConsentUseCase
import app.errorstate.ErrorMapper
import app.errorstate.ErrorState
import app.errorstate.UiErrorStateAwareViewModel
import cmp.CmpScreenState
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import screen.Screen

@HiltViewModel
class CmpViewModel @Inject constructor(
    private val cmpUseCase: ConsentUseCase,
    private val cmpAgreementFlow: MutableSharedFlow<Boolean>,
    @IoDispatcher ioDispatcher: CoroutineDispatcher,
    @MainDispatcher mainDispatcher: CoroutineDispatcher,
    errorFactory: ErrorMapper,
    private val audienceMonitoringUseCase: AudienceMonitor
) : UiErrorStateAwareViewModel<CmpScreenState>(
    errorMapper = errorFactory,
    ioDispatcher = ioDispatcher,
    mainDispatcher = mainDispatcher,
) {

    private val mutableState: MutableStateFlow<CmpScreenState> =
        MutableStateFlow(CmpScreenState())
    /**
     * The state is private, and getState is the only way out, exposing it read-only.
     */
    private val state: StateFlow<CmpScreenState> = mutableState

    override fun setLoading(isLoading: Boolean) {
        mutableState.update { state -> state.copy(loading = isLoading) }
    }

    override fun setErrorState(errorState: ErrorState?) {
        mutableState.update { state -> state.copy(error = errorState) }
    }

    /**
     * This is declared after mutableState, so refresh can update it safely.
     */
    init {
        viewModelScope.launchWithLoading {
            refresh()
        }
    }

    fun getState(): StateFlow<CmpScreenState> = state
    fun handleTcsUpdateLink(tcsLink: String) {
        // The link is saved on the calling thread before the coroutine that emits is launched.
        cmpUseCase.saveTcs(tcsLink)
        viewModelScope.launchHandling {
            // emit can suspend while subscribers' buffers are full, so it runs inside a coroutine.
            cmpAgreementFlow.emit(true)
        }
    }

    override suspend fun refresh() {
        // The reset runs first, so the URL request below always happens after any reset.
        cmpUseCase.resetUuidIfRequired()
        val url: String? = cmpUseCase.getConsentUrl()
        // For example, a null url gives success = true, and any non-null URL gives false.
        val success = url == null
        // The emit happens before the null check, so both outcomes reach subscribers.
        cmpAgreementFlow.emit(success)

        if (url != null) {
            audienceMonitoringUseCase.publish(
                AnalyticsEvent.NavigationEvent(
                    Screen.CMP,
                    eventType = AudienceEventType.PARTIAL_VIEW
                )
            )
            // tcsLink is set only when a URL is returned, so a null result leaves the previous
            // link in place.
            mutableState.update { state ->
                state.copy(
                    tcsLink = url
                )
            }
        }
    }
}
