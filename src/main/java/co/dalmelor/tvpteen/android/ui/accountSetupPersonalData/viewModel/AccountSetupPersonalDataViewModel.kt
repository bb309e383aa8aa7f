/*
 * Backs the personal-data form of account setup, holding its loading and error status in one state
 * flow that the screen observes. Creating it logs a form-start event and publishes a partial-view
 * navigation event. Submitting logs a form-finish event, saves the names and number, then moves to
 * the next screen, while error states are also logged as form errors.
 */
package co.dalmelor.tvpteen.android.ui.accountSetupPersonalData.viewModel

import app.di5.IoDispatcher
import app.di5.MainDispatcher
import app.analytics6.AnalyticsSink
import app.analytics.event.FormErrorEvent
import app.analytics.event.FormEvent
import app.model.FormType
import app.model.ScreenType
import androidx.lifecycle.viewModelScope
import app.audience3.AudienceMonitor
import app.analytics7.AnalyticsEvent
import app.analytics7.AudienceEventType
import app.account.edit.EditAccountApi
import app.errorstate.ErrorState
import app.errorstate.UiErrorStateAwareViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import personaldatanavigation.Navigator
import app.ui.state.UiState
import screen.Screen

@HiltViewModel
class AccountSetupPersonalDataViewModel @Inject constructor(
    private val editAccountUseCase: EditAccountApi,
    private val navigator: Navigator,
    @IoDispatcher ioDispatcher: CoroutineDispatcher,
    @MainDispatcher mainDispatcher: CoroutineDispatcher,
    private val analyticsUseCase: AnalyticsSink,
    private val audienceMonitoringUseCase: AudienceMonitor
) : UiErrorStateAwareViewModel<UiState>(
    ioDispatcher = ioDispatcher, mainDispatcher = mainDispatcher
) {

    /**
     * Both overrides write here through update, which changes one field on a copy of the current
     * state, so a loading change leaves the error untouched.
     */
    private val state = MutableStateFlow(UiState())
    val uiState: StateFlow<UiState> = state

    /**
     * Runs once for each view model instance, so each start event is logged once per instance.
     */
    init {
        analyticsUseCase.logEvent(
            FormEvent.FormStartEvent(
                screen = ScreenType.PERSONAL_DATA_SCREEN,
                name = FormType.EDIT_USER_DATA_FORM
            )
        )
        audienceMonitoringUseCase.publish(
            AnalyticsEvent.NavigationEvent(
                screen = Screen.SETUP_PERSONAL_DATA,
                eventType = AudienceEventType.PARTIAL_VIEW
            )
        )
    }

    override fun setLoading(isLoading: Boolean) {
        state.update { it.copy(isLoading = isLoading) }
    }

    override fun setErrorState(uiError: ErrorState?) {
        state.update { it.copy(uiError = uiError) }
        // Passing null only clears the error, and nothing is logged for it.
        if (uiError != null) {
            analyticsUseCase.logEvent(
                FormErrorEvent(
                    screen = ScreenType.PERSONAL_DATA_SCREEN,
                    name = FormType.EDIT_USER_DATA_FORM,
                    errorType = uiError.message
                )
            )
        }
    }

    fun goBack() {
        navigator.goBack()
    }

    fun setAccountData(
        firstName: String,
        lastName: String,
        number: String
    ) {
        // The finish event is logged before editAccount, so it is recorded even if the edit then
        // throws. navigateNext runs only after editAccount returns without throwing.
        viewModelScope.launchWithLoading {
            analyticsUseCase.logEvent(
                FormEvent.FormFinishEvent(
                    screen = ScreenType.PERSONAL_DATA_SCREEN,
                    name = FormType.EDIT_USER_DATA_FORM
                )
            )
            editAccountUseCase.editAccount(firstName, lastName, number)
            navigator.navigateNext()
        }
    }
}
