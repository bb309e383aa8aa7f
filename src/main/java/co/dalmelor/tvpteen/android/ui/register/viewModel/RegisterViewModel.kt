/*
 * Drives the registration screen by keeping all screen state in one UiState flow that the UI
 * observes. The register click sends the form to Registrar inside launchWithLoading.
 * RegistrationResultMapper turns the result into Error, Failure or Idle, which become field
 * errors, an agreement error, a generic error state or a success flag. Other clicks go straight to
 * AgreementsNavigator. The base class's loading and error hooks are overridden to write into the
 * same UiState, and analytics or audience events are sent at start, on success, on errors, on
 * login click and on theme switch.
 */
package co.dalmelor.tvpteen.android.ui.register.viewModel

import app.di5.IoDispatcher
import app.di5.MainDispatcher
import androidx.lifecycle.viewModelScope
import app.analytics6.AnalyticsSink
import app.analytics7.AnalyticsEvent
import app.analytics7.AudienceEventType
import app.analytics.event.AuthEvent
import app.analytics.event.ErrorEvent
import app.audience3.AudienceMonitor
import app.errorstate.ErrorMapper
import app.errorstate.ErrorState
import app.errorstate.UiErrorStateAwareViewModel
import app.infodetails.TabItem
import app.localization.TranslationKey
import app.login.ui.RegistrationResultMapper
import app.login.ui.RegistrationUiState
import app.login.ui.UiState
import app.model.ScreenType
import app.navigation.feed.RequestingFeedNavigator
import app.resources.StringResolver
import text.joinToText
import app.theme2.DarkModeStore
import app.unit.UnitSuspendFunction
import agreements.navigation.AgreementsNavigator
import auth.RegistrationData
import auth.RegistrationResult
import co.dalmelor.tvpteen.android.ui.registerAgreements.viewModel.LoginProvider
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import register.MissingAgreementsException
import registration2.Registrar
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import screen.Screen

@HiltViewModel
class RegisterViewModel @Inject constructor(
    private val registerUseCase: Registrar,
    private val navigator: AgreementsNavigator,
    private val registrationErrorHandler: RegistrationResultMapper,
    @IoDispatcher ioDispatcher: CoroutineDispatcher,
    @MainDispatcher mainDispatcher: CoroutineDispatcher,
    errorFactory: ErrorMapper,
    private val analyticsUseCase: AnalyticsSink,
    private val darkThemeStateRelaySender: UnitSuspendFunction,
    private val stringKeyResolver: StringResolver,
    private val audienceMonitoringUseCase: AudienceMonitor,
    private val currentThemeColorStoreUseCase: DarkModeStore,
    private val requestingFeedNavigator: RequestingFeedNavigator,
) : UiErrorStateAwareViewModel<UiState>(ioDispatcher, mainDispatcher, errorFactory) {

    /**
     * Holds the only writable copy of the screen state; every change goes through update, so each
     * change copies the previous state and alters only the named fields.
     */
    private val mutableState = MutableStateFlow<UiState>(UiState())

    /**
     * Exposes the same flow read-only, so the UI cannot write to it.
     */
    val state: StateFlow<UiState> = mutableState

    override fun getCallbacks(): RequestingFeedNavigator = requestingFeedNavigator

    /**
     * Resets the success flag before leaving for login, so a true value left over from an earlier
     * registration is not acted on again.
     */
    fun onSkipClick() {
        mutableState.update {
            it.copy(registrationSucceed = false)
        }
        navigator.openLogin()
    }

    /**
     * Logs the start of registration once for each ViewModel instance, when it is created.
     */
    init {
        analyticsUseCase.logEvent(
            AuthEvent.RegisterStartEvent(
                screen = ScreenType.REGISTER_SCREEN
            )
        )
    }

    fun onFacebookClick() {
        navigator.openRegisterAgreements(LoginProvider.FACEBOOK)
    }

    fun onGoogleClick() {
        navigator.openRegisterAgreements(LoginProvider.GOOGLE)
    }

    fun onBackClick() {
        navigator.goBack()
    }

    fun onInfoClick() = navigator.openInfo()

    /**
     * Publishes a partial-view audience event for the login screen before navigating there.
     */
    fun onLoginClick() {
        audienceMonitoringUseCase.publish(
            AnalyticsEvent.NavigationEvent(
                screen = Screen.LOGIN,
                eventType = AudienceEventType.PARTIAL_VIEW,
            )
        )
        navigator.openLogin()
    }

    fun onPrivacyClick() {
        navigator.openInfoDetails(TabItem.PrivacyPolicyTab.index)
    }

    /**
     * Validation is not done here; all five values are passed unchanged to the registrar, and any
     * problems come back through its result.
     */
    fun onRegisterClick(
        email: String,
        password: String,
        repeatPassword: String,
        regulationsConfirmed: Boolean,
        newsletterSubscribed: Boolean
    ) {
        viewModelScope.launchWithLoading {
            handleRegisterResult(
                registerUseCase.register(
                    RegistrationData(
                        email = email,
                        password = password,
                        passwordRepeat = repeatPassword,
                        regulationsConfirmed = regulationsConfirmed,
                        newsletterSubscribed = newsletterSubscribed,
                    )
                )
            )
        }
    }

    fun onTermsClick() {
        navigator.openInfoDetails(TabItem.RegulationsTab.index)
    }

    /**
     * Clears any agreement error from the previous attempt before the new result is applied. Only
     * the agreement fields are cleared here; the email, password and form error fields keep their
     * values until the next Error result overwrites them.
     */
    private fun handleRegisterResult(result: RegistrationResult) {
        clearValidationState()

        // Idle means success, so it takes the success path, while Error carries field-level
        // messages and Failure carries an optional cause.
        when (val state = registrationErrorHandler.toUiState(result)) {
            is RegistrationUiState.Error -> handleValidationErrors(state)
            is RegistrationUiState.Failure -> handleRegistrationFailure(state)
            RegistrationUiState.Idle -> onRegistrationSuccess()
        }
    }

    private fun clearValidationState() {
        mutableState.update {
            it.copy(
                isAgreementError = false,
                agreementErrorMessage = ""
            )
        }
    }

    /**
     * Logs the combined messages before the fields are updated.
     */
    private fun handleValidationErrors(error: RegistrationUiState.Error) {
        analyticsUseCase.logEvent(
            ErrorEvent.RegisterError(
                screen = ScreenType.REGISTER_SCREEN,
                errorType = buildErrorMessage(error)
            )
        )
        updateFieldErrors(error)
    }

    /**
     * Replaces all eight field error values at once, so a field that is now valid gets whatever
     * the mapper put in the new Error.
     */
    private fun updateFieldErrors(error: RegistrationUiState.Error) {
        mutableState.update {
            it.copy(
                isEmailError = error.isEmailError,
                emailErrorMessage = error.emailErrorMessage,
                isPasswordError = error.isPasswordError,
                passwordErrorMessage = error.passwordErrorMessage,
                isPasswordRepeatError = error.isPasswordRepeatError,
                passwordRepeatErrorMessage = error.passwordRepeatErrorMessage,
                isFormError = error.isFormError,
                formErrorMessage = error.formErrorMessage
            )
        }
    }

    /**
     * Joins the four messages in a fixed order (email, password, repeat password, form) into the
     * one string sent as the analytics error type.
     */
    private fun buildErrorMessage(error: RegistrationUiState.Error): String {
        return listOf(
            error.emailErrorMessage,
            error.passwordErrorMessage,
            error.passwordRepeatErrorMessage,
            error.formErrorMessage
        ).joinToText()
    }

    /**
     * A MissingAgreementsException is shown on the form as an agreement error, not as a
     * screen-level error.
     */
    private fun handleRegistrationFailure(failure: RegistrationUiState.Failure) {
        when (failure.cause) {
            is MissingAgreementsException -> showMissingRegulationsError()
            else -> {
                // Any other known cause is rethrown; without a cause the generic error state is shown
                failure.cause?.let { throw it }
                // Reached only when cause is null, because a non-null cause is thrown on the line
                // above.
                showErrorState()
            }
        }
    }

    /**
     * The message text is looked up by translation key at the moment the error is shown.
     */
    private fun showMissingRegulationsError() {
        mutableState.update {
            it.copy(
                isAgreementError = true,
                agreementErrorMessage = stringKeyResolver.getString(
                    TranslationKey.REGISTER_MISSING_REGULATIONS_ERROR_MESSAGE
                )
            )
        }
    }

    /**
     * Logs the success event first, then sets the flag the UI watches for completion.
     */
    private fun onRegistrationSuccess() {
        analyticsUseCase.logEvent(
            AuthEvent.RegisterEvent(
                screen = ScreenType.REGISTER_SCREEN
            )
        )
        mutableState.update {
            it.copy(registrationSucceed = true)
        }
    }

    /**
     * Writes the loading flag into the shared state, so it comes from the same flow as the errors
     * and the success flag.
     */
    override fun setLoading(loading: Boolean) {
        mutableState.update {
            it.copy(isLoading = loading)
        }
    }

    /**
     * Runs the base refresh first, then forces loading off.
     */
    override fun onRefresh() {
        super.onRefresh()
        setLoading(false)
    }

    /**
     * A null errorState is still written, which clears a shown error, but only non-null states are
     * logged.
     */
    override fun setErrorState(errorState: ErrorState?) {
        if (errorState != null) {
            analyticsUseCase.logEvent(
                ErrorEvent.RegisterError(
                    screen = ScreenType.REGISTER_SCREEN,
                    errorType = errorState.message
                )
            )
        }
        mutableState.update { uiState ->
            uiState.copy(
                uiError = errorState
            )
        }
    }

    /**
     * The toggle is awaited before isDarkMode is read, so the audience event reports the mode as
     * stored after the switch call returns.
     */
    fun onAppColorsThemeSwitch() {
        viewModelScope.launch {
            darkThemeStateRelaySender.invoke()
            audienceMonitoringUseCase.publish(
                AnalyticsEvent.ChangeLightDarkModeEvent(
                    screen = Screen.REGISTER, isDarkTheme = currentThemeColorStoreUseCase.isDarkMode()
                )
            )
        }
    }
}
