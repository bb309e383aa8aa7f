/*
 * Collects contact form input, sends it through ContactRepository and reports the form's lifecycle
 * to analytics. Creating the view model logs a start event. submitContactForm builds a ContactData
 * and calls the repository inside the base class's launchWithLoading. It then logs a finish event
 * and either signals the injected popup flow or shows the error state. Errors set through
 * setErrorState are written into the UI state, and non-null ones are also logged as form errors.
 */
package co.dalmelor.tvpteen.android.ui.infoDetails.view.contact.viewModel

import app.di5.IoDispatcher
import app.di5.MainDispatcher
import app.di5.ShowContactPopup
import androidx.lifecycle.viewModelScope
import app.analytics.event.FormErrorEvent
import app.analytics.event.FormEvent
import app.analytics6.AnalyticsSink
import app.contact3.ContactData
import app.contact3.ContactFormState
import app.errorstate.ErrorMapper
import app.errorstate.ErrorState
import app.errorstate.UiErrorStateAwareViewModel
import app.model.FormType
import app.model.ScreenType
import app.ui.loading.UiState as LoadingState
import contact.ContactRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class ContactViewModel @Inject constructor(
    private val contactUseCase: ContactRepository,
    private val analyticsUseCase: AnalyticsSink,
    @ShowContactPopup private val showContactPopupFlow: MutableSharedFlow<Unit>,
    @IoDispatcher ioDispatcher: CoroutineDispatcher,
    @MainDispatcher mainDispatcher: CoroutineDispatcher,
    errorFactory: ErrorMapper,
) : UiErrorStateAwareViewModel<LoadingState>(ioDispatcher, mainDispatcher, errorFactory) {
    private val mutableState: MutableStateFlow<LoadingState> = MutableStateFlow(LoadingState())
    val state: StateFlow<LoadingState> = mutableState

    /**
     * The start event fires once per view model instance, at creation, not on each submission.
     */
    init {
        analyticsUseCase.logEvent(
            FormEvent.FormStartEvent(
                screen = ScreenType.CONTACT_SCREEN,
                name = FormType.CONTACT_FORM,
            ),
        )
    }

    override fun setLoading(isLoading: Boolean) {
        mutableState.update { currentState ->
            currentState.copy(isLoading = isLoading)
        }
    }

    override fun setErrorState(errorState: ErrorState?) {
        mutableState.update { currentState ->
            currentState.copy(uiError = errorState)
        }
        // A null error clears the UI error without any analytics event. Only a non-null error logs
        // its title as the error type.
        errorState?.let {
            analyticsUseCase.logEvent(
                FormErrorEvent(
                    screen = ScreenType.CONTACT_SCREEN,
                    name = FormType.CONTACT_FORM,
                    errorType = it.title,
                ),
            )
        }
    }

    fun submitContactForm(
        firstName: String,
        lastName: String,
        email: String,
        phoneNumber: String,
        messageSubject: String,
        messageContent: String,
    ) {
        // Arguments are passed by position, so their order must match ContactData's constructor
        // parameters.
        val contact =
            ContactData(
                firstName,
                lastName,
                email,
                phoneNumber,
                messageSubject,
                messageContent,
            )
        viewModelScope.launchWithLoading {
            val result = contactUseCase.getContact(contact)
            // The finish event is logged after the repository returns, before its result is
            // checked, so unsuccessful submissions are counted as finished too.
            analyticsUseCase.logEvent(
                FormEvent.FormFinishEvent(
                    screen = ScreenType.CONTACT_SCREEN,
                    name = FormType.CONTACT_FORM,
                ),
            )
            // Only ContactFormState.Empty counts as success, and any other state goes to
            // showErrorState. Success is signalled on the shared flow rather than through state,
            // so it reaches whichever collector listens for the popup.
            if (result == ContactFormState.Empty) {
                showContactPopupFlow.emit(Unit)
            } else {
                showErrorState()
            }
        }
    }
}
