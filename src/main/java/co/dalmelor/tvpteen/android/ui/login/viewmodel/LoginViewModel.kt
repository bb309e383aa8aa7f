/*
 * Drives the login screen by turning email/password, Facebook and Google sign-in attempts into
 * navigation, analytics events and updates of one LoginUiState flow. Form logins go through
 * loginUseCase, and loginResultErrorHandler maps each result to Error, Failure or LoginSuccess.
 * Social logins swap the provider token for a Firebase token, pass it with tokenLoginUseCase to
 * sendEmailCode or sendSmsCode, and route the resulting LoginResult. The base class's error and
 * loading hooks are redirected into the private state flow, which is exposed read-only as uiState.
 * Google login needs two calls in order: onGoogleLoginTap stores a sign-in request in the state,
 * and loginWithGoogle later receives that request's result.
 */
package co.dalmelor.tvpteen.android.ui.login.viewmodel

import app.di5.IoDispatcher
import app.di5.MainDispatcher
import app.di5.ProfileIconUpdate
import androidx.lifecycle.viewModelScope
import app.analytics6.AnalyticsSink
import app.audience3.AudienceMonitor
import app.analytics7.AnalyticsEvent.ChangeLightDarkModeEvent
import app.analytics7.AnalyticsEvent.NavigationEvent
import app.analytics7.AudienceEventType
import auth.FormResult
import auth.LoginResult
import co.dalmelor.tvpteen.android.ui.registerAgreements.viewModel.LoginProvider
import app.unit.UnitSuspendFunction
import app.errorstate.ErrorMapper
import app.errorstate.ErrorState
import app.errorstate.UiErrorStateAwareViewModel
import app.analytics.event.AuthEvent
import app.analytics.event.ErrorEvent
import app.analytics.event.FormEvent
import app.login.facebook.FacebookSignIn
import app.login.facebook.RegisterConsentsEvent
import app.login.facebook.SignInResult
import app.navigation.feed.RequestingFeedNavigator
import app.usecase.login.AlternateFirebaseLoginUseCase
import app.usecase.login.sendEmailCode
import app.usecase.login.sendSmsCode
import app.usecase.login.FirebaseLoginUseCase
import app.auth.google.GoogleSignInUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import app.auth.google.GoogleSignInRequestResult
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import login.LoginUseCase
import login.TokenLoginUseCase
import app.login3.LoginResultMapper
import app.login3.LoginState
import app.login3.UiState as LoginUiState
import app.model.FormType
import app.model.ScreenType
import app.agreements.navigation.RegisterAgreementsNavigator
import passwordreset.PasswordResetUseCase
import screen.Screen
import text.join
import app.theme2.DarkModeStore

/**
 * The dispatchers and error mapper are only passed on to UiErrorStateAwareViewModel and are not
 * kept as fields here.
 */
@HiltViewModel
internal class LoginViewModel @Inject constructor(
    private val loginUseCase: LoginUseCase,
    private val facebookSignInUseCase: FacebookSignIn,
    private val googleSingInUseCase: GoogleSignInUseCase,
    private val firebaseFacebookLoginUseCase: FirebaseLoginUseCase,
    private val firebaseGoogleLoginUseCase: AlternateFirebaseLoginUseCase,
    private val tokenLoginUseCase: TokenLoginUseCase,
    private val navigator: RegisterAgreementsNavigator,
    private val loginResultErrorHandler: LoginResultMapper,
    @IoDispatcher ioDispatcher: CoroutineDispatcher,
    @MainDispatcher mainDispatcher: CoroutineDispatcher,
    errorFactory: ErrorMapper,
    private val passwordResetUseCase: PasswordResetUseCase,
    private val darkThemeStateRelaySender: UnitSuspendFunction,
    private val analyticsUseCase: AnalyticsSink,
    @ProfileIconUpdate private val profileIconUpdateFlow: MutableSharedFlow<Unit>,
    private val audienceMonitoringUseCase: AudienceMonitor,
    private val currentThemeColorStoreUseCase: DarkModeStore,
    private val requestingFeedNavigator: RequestingFeedNavigator,
) : UiErrorStateAwareViewModel<LoginUiState>(
    ioDispatcher,
    mainDispatcher,
    errorFactory,
) {
    /**
     * Every handler writes through update with copy, so each coroutine changes only its own fields
     * on top of the latest value.
     */
    private val state: MutableStateFlow<LoginUiState> = MutableStateFlow(LoginUiState())
    val uiState: StateFlow<LoginUiState> = state

    /**
     * Runs once per ViewModel instance, so the start and full-view events are not repeated while
     * the ViewModel outlives a recreated screen.
     */
    init {
        analyticsUseCase.logEvent(AuthEvent.LoginStartEvent(ScreenType.LOGIN_SCREEN))
        audienceMonitoringUseCase.publish(
            NavigationEvent(
                Screen.LOGIN,
                eventType = AudienceEventType.FULL_VIEW
            )
        )
    }

    override fun getCallbacks(): RequestingFeedNavigator {
        return requestingFeedNavigator
    }

    /**
     * The FormResult from the login use case is passed straight to handleLoginResult, inside a
     * coroutine started by the base class's launchWithLoading.
     */
    fun onLoginClick(email: String, password: String) {
        viewModelScope.launchWithLoading {
            val result = loginUseCase.login(email, password)
            handleLoginResult(result)
        }
    }

    /**
     * The when covers the three LoginState cases, and its local state hides the state flow field
     * only inside this block.
     */
    private fun handleLoginResult(result: FormResult) {
        when (val state = loginResultErrorHandler.toState(result)) {
            is LoginState.Error -> handleLoginError(state)
            is LoginState.Failure -> handleLoginFailure(state)
            is LoginState.LoginSuccess -> handleLoginSuccess(state)
        }
    }

    private fun handleLoginSuccess(state: LoginState.LoginSuccess) {
        analyticsUseCase.logEvent(AuthEvent.LoginEvent(ScreenType.LOGIN_SCREEN))
        // When success is true, the user goes to the terms screen. Otherwise, emitting the profile
        // icon signal is launched separately, and navigation to the next screen does not wait for
        // it.
        if (state.success) {
            navigator.navigateToTerms()
        } else {
            viewModelScope.launch { profileIconUpdateFlow.emit(Unit) }
            navigator.navigateToNext()
        }
    }

    /**
     * Publishes the register screen as a partial view before leaving for the marketing screen.
     */
    fun onRegisterClick() {
        audienceMonitoringUseCase.publish(
            NavigationEvent(
                Screen.REGISTER,
                eventType = AudienceEventType.PARTIAL_VIEW
            )
        )
        navigator.navigateToMarketing()
    }

    private fun handleLoginError(loginError: LoginState.Error) {
        analyticsUseCase.logEvent(
            ErrorEvent.LoginError(
                ScreenType.LOGIN_SCREEN,
                buildErrorMessage(loginError)
            )
        )
        // All six flags and messages are overwritten, so the fields of an earlier error are
        // replaced even where the new error leaves them unset.
        state.update {
            it.copy(
                isEmailError = loginError.isEmailError,
                emailErrorMessage = loginError.emailErrorMessage,
                isPasswordError = loginError.isPasswordError,
                passwordErrorMessage = loginError.passwordErrorMessage,
                isFormError = loginError.isFormError,
                formErrorMessage = loginError.formErrorMessage
            )
        }
    }

    private fun handleLoginFailure(loginFailure: LoginState.Failure) {
        // A Failure without a cause still shows the error state; only the reporting is skipped.
        loginFailure.cause?.let { reportError(it) }
        showErrorState()
    }

    /**
     * Null messages are dropped before joining. For example, an email message with null password
     * and form messages leaves a one-element list.
     */
    private fun buildErrorMessage(error: LoginState.Error): String = join(
        listOfNotNull(
            error.emailErrorMessage,
            error.passwordErrorMessage,
            error.formErrorMessage
        )
    )

    fun loginWithFacebook(input: RegisterConsentsEvent) {
        viewModelScope.launchWithLoading {
            val result = facebookSignInUseCase.signIn(input)
            // Any result other than SignInResult.Success ends the coroutine with no navigation and
            // no error state.
            if (result is SignInResult.Success) {
                val firebaseToken = firebaseFacebookLoginUseCase.login(result.tokenValue)
                val loginResult = sendEmailCode(tokenLoginUseCase, firebaseToken)
                handleRegisterAgreementsResult(loginResult, LoginProvider.FACEBOOK)
            }
        }
    }

    fun loginWithGoogle(
        requestResult: GoogleSignInRequestResult
    ) {
        viewModelScope.launchWithLoading {
            val googleToken = googleSingInUseCase.extractIdToken(requestResult)
            val firebaseToken = firebaseGoogleLoginUseCase.login(googleToken)
            // Unlike the Facebook path, which uses sendEmailCode, this path passes the Firebase
            // token to sendSmsCode.
            val loginResult = sendSmsCode(tokenLoginUseCase, firebaseToken)
            handleRegisterAgreementsResult(loginResult, LoginProvider.GOOGLE)
        }
    }

    private fun handleRegisterAgreementsResult(
        result: LoginResult,
        provider: LoginProvider
    ) {
        // Success goes on to the agreements check. Unauthorized starts registration with the
        // provider and the token from the result. Every other LoginResult shows the error state.
        when (result) {
            is LoginResult.Success -> handleAgreementsStatus(result)
            is LoginResult.Unauthorized -> navigator.navigateToRegistration(
                provider,
                result.token
            )

            else -> showErrorState()
        }
    }

    private fun handleAgreementsStatus(result: LoginResult.Success) {
        // A first-time login is sent to the terms screen, and a returning one is sent on to the
        // next screen.
        if (result.isFirstTime) navigator.navigateToTerms()
        else navigator.navigateToNext()
    }

    fun onAppColorsThemeSwitch() {
        viewModelScope.launch {
            // The toggle is awaited first, so isDarkMode is read only after it returns, and the
            // audience event carries the value read then.
            darkThemeStateRelaySender()
            audienceMonitoringUseCase.publish(
                ChangeLightDarkModeEvent(
                    Screen.LOGIN,
                    isDarkTheme = currentThemeColorStoreUseCase.isDarkMode()
                )
            )
        }
    }

    fun onCloseClick() {
        // Closing the login screen navigates to the privacy screen.
        navigator.navigateToPrivacy()
    }

    fun onPasswordReminderClick() {
        // Opening the reminder form logs a reset start and a form start, and no network call is
        // made until onRestorePasswordClick.
        analyticsUseCase.logEvent(AuthEvent.PasswordResetStartEvent(ScreenType.LOGIN_SCREEN))
        analyticsUseCase.logEvent(FormEvent.FormStartEvent(ScreenType.LOGIN_SCREEN, FormType.PASSWORD_REMINDER_FORM))
    }

    fun onRestorePasswordClick(email: String) {
        analyticsUseCase.logEvent(AuthEvent.PasswordResetFinishEvent(ScreenType.LOGIN_SCREEN))
        analyticsUseCase.logEvent(AuthEvent.PasswordResetFinishEvent(ScreenType.LOGIN_SCREEN))
        analyticsUseCase.logEvent(FormEvent.FormFinishEvent(ScreenType.LOGIN_SCREEN, FormType.PASSWORD_REMINDER_FORM))
        // runCatching keeps an exception from resetPassword inside the Result instead of letting
        // it leave the launched block.
        viewModelScope.launchHandling { runCatching { passwordResetUseCase.resetPassword(email) } }
    }

    fun onGoogleLoginTap() {
        viewModelScope.launchWithLoading {
            val signInInput = googleSingInUseCase.getSignInRequest()
            // The request is stored in the UI state for the screen to act on, and the outcome
            // comes back through loginWithGoogle.
            state.update { it.copy(googleSignInRequestInput = signInInput) }
        }
    }

    override fun onRefresh() {
        super.onRefresh()
        // Clears the loading flag after the base refresh has run.
        setLoading(false)
    }

    override fun setErrorState(errorState: ErrorState?) {
        // A null errorState clears uiError without logging, while a non-null one is logged with
        // its message before it is stored.
        errorState?.let {
            analyticsUseCase.logEvent(ErrorEvent.LoginError(ScreenType.LOGIN_SCREEN, it.message))
        }
        state.update { it.copy(uiError = errorState) }
    }

    override fun setLoading(isLoading: Boolean) {
        // Called by the base class, with only the isLoading field changed in the state copy.
        state.update { it.copy(isLoading = isLoading) }
    }
}
