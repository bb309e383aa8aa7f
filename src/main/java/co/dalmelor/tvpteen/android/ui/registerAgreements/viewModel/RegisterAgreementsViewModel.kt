/*
 * Runs the consent step of account registration through Google or Facebook sign-in. Init reads a
 * provider ordinal and an optional token from saved state. onRegisterClick first requires both
 * consents. With a token it registers directly; without one it fetches a token from the chosen
 * provider. Google hands a sign-in request to the UI, whose result returns through
 * registerWithGoogle, while Facebook signs in inline. Every path ends in register, which creates
 * the session, logs in with the same token and navigates by the login result. All UI state changes
 * go through compare-and-set loops on one MutableStateFlow.
 */
package co.dalmelor.tvpteen.android.ui.registerAgreements.viewModel

import app.di5.IoDispatcher
import app.di5.MainDispatcher
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import auth.LoginResult
import auth.SessionState
import app.account.routes.NavRoute.RegisterAgreementsArgs
import app.errorstate.ErrorMapper
import app.errorstate.ErrorState
import app.login.facebook.FacebookSignIn
import app.login.facebook.RegisterConsentsEvent
import app.login.facebook.SignInResult
import app.usecase.login.AlternateFirebaseLoginUseCase
import app.usecase.login.FirebaseLoginUseCase
import app.auth.google.GoogleSignInUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import app.auth.google.GoogleSignInRequestResult
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import app.localization.TranslationKey
import login.TokenLoginUseCase
import app.nav.tabs.TabActions
import registration2.TokenRegistrar
import app.resources.StringResolver
import sessions.registerGoogleSession
import sessions.registerSession
import app.infodetails.TabItem
import app.unit.UnitSuspendFunction
import ui.registerAgreements.state.RegisterAgreementsUiState
import app.errorstate.UiErrorStateAwareViewModel

@HiltViewModel
class RegisterAgreementsViewModel @Inject constructor(
    private val navigator: TabActions,
    @IoDispatcher ioDispatcher: CoroutineDispatcher,
    @MainDispatcher mainDispatcher: CoroutineDispatcher,
    errorFactory: ErrorMapper,
    savedStateHandle: SavedStateHandle,
    private val darkThemeStateRelaySender: UnitSuspendFunction,
    private val facebookSignInUseCase: FacebookSignIn,
    private val googleSingInUseCase: GoogleSignInUseCase,
    private val tokenRegisterUseCase: TokenRegistrar,
    private val firebaseGoogleLoginUseCase: AlternateFirebaseLoginUseCase,
    private val firebaseFacebookLoginUseCase: FirebaseLoginUseCase,
    private val stringKeyResolver: StringResolver,
    private val tokenLoginUseCase: TokenLoginUseCase,
) : UiErrorStateAwareViewModel<RegisterAgreementsUiState>(
    ioDispatcher, mainDispatcher, errorFactory
) {
    /**
     * The single source of UI state, exposed read-only through state below.
     */
    private val mutableState = MutableStateFlow(
        RegisterAgreementsUiState()
    )

    val state: StateFlow<RegisterAgreementsUiState> = mutableState

    /**
     * Launched in viewModelScope, so the relay call is cancelled if the view model is cleared.
     */
    fun onThemeSwitchClick() {
        viewModelScope.launch {
            darkThemeStateRelaySender()
        }
    }
    init {
        viewModelScope.launchHandling {
            // A missing mode argument falls back to the first provider.
            val registerMode = savedStateHandle
                .get<Int>(emptyKey.registerModeArg.key)
                ?.let {
                    // The saved integer is an ordinal: 0 gives GOOGLE and 1 gives FACEBOOK.
                    LoginProvider.values()[it]
                } ?: LoginProvider.GOOGLE

            savedStateHandle
                .get<String>(emptyKey.tokenArg.key).let {
                    mutableState.apply {
                        // Retries until the copy is applied to the exact value it was built from,
                        // so a concurrent update is never overwritten. A null token is stored as
                        // null, and the register click then fetches one from the provider.
                        while (!compareAndSet(value, value.copy(
                                registerMode = registerMode,
                                token = it
                            ))
                        );
                    }
                }


        }
    }

    /**
     * Supplies the argument keys used for the saved-state lookups in init.
     */
    private val emptyKey: RegisterAgreementsArgs
        get() = RegisterAgreementsArgs

    /**
     * Base-class hook, stored with the same compare-and-set retry as every other state change.
     */
    override fun setErrorState(error: ErrorState?) {
        mutableState.apply {
            while (!compareAndSet(value, value.copy(uiError = error)));
        }
    }

    override fun setLoading(loading: Boolean) {
        mutableState.apply {
            while (!compareAndSet(value, value.copy(isLoading = loading)));
        }
    }

    /**
     * Both this flag and the privacy flag must be true before onRegisterClick proceeds.
     */
    fun setTermsAccepted(accepted: Boolean) {
        mutableState.apply {
            while (!compareAndSet(value, value.copy(regulationsAccepted = accepted)));
        }
    }

    fun setPrivacyPolicyAccepted(accepted: Boolean) {
        mutableState.apply {
            while (!compareAndSet(value, value.copy(privacyPolicyAccepted = accepted)));
        }
    }

    fun openGoogleRegulations() {
        navigator.selectItem(TabItem.RegulationsTab.index)
    }

    fun openFacebookRegulations() {
        navigator.selectItem(TabItem.PrivacyPolicyTab.index)
    }

    fun navigateBack() {
        navigator.openSettings()
    }

    /**
     * The old agreement error is cleared first, so a message from an earlier failed attempt
     * disappears once both consents are given.
     */
    fun onRegisterClick(input: RegisterConsentsEvent) {
        mutableState.apply {
            while (!compareAndSet(value, value.copy(isAgreementError = false, agreementErrorMessage = "")));
        }
        // This reads the value just written above, so the check sees the current consent flags.
        if (!state.value.regulationsAccepted || !state.value.privacyPolicyAccepted) {
            showMissingRegulationsError()
            return
        }
        viewModelScope.launchHandling {

            // A token from navigation arguments skips provider sign-in entirely.
            state.value.token?.let { token ->
                register(token)
            } ?: requestSignInData(input)

        }
    }

    // Registers the account, then signs in with the same token.
    private suspend fun register(idToken: String) {
        // FACEBOOK, and any future provider, uses the generic session registration.
        val registerResult = when (state.value.registerMode) {
            LoginProvider.GOOGLE -> tokenRegisterUseCase.registerGoogleSession(idToken)
            else -> tokenRegisterUseCase.registerSession(idToken)
        }

        // Only SessionState.Idle counts as a successful registration. Any other state shows the
        // error and skips login.
        if (registerResult !is SessionState.Idle) {
            showErrorState()
            return
        }

        // The token that registered the account also signs it in, and the result decides the
        // navigation.
        tokenLoginUseCase.loginWithToken(idToken).handleResult()
    }

    /**
     * Receives the outcome of the Google request published by requestSignInData. The Google token
     * is exchanged for an id token, which is then registered.
     */
    fun registerWithGoogle(requestResult: GoogleSignInRequestResult) {
        viewModelScope.launchHandling {
            val googleToken = googleSingInUseCase.extractIdToken(requestResult)
            val idToken = firebaseGoogleLoginUseCase.login(googleToken)

            register(idToken)
        }
    }

    /**
     * Nothing is registered on the Google branch here. It only publishes the request so the UI can
     * start the Google flow.
     */
    private suspend fun requestSignInData(registerConsentsEvent: RegisterConsentsEvent) {
        when (state.value.registerMode) {
            LoginProvider.GOOGLE -> {
                val signInRequest = googleSingInUseCase.getSignInRequest()
                mutableState.apply {
                    while (!compareAndSet(
                            value, value.copy(
                                googleSignInRequestInput = signInRequest
                            )
                        )
                    );
                }

            }

            else -> {
                // A result other than Success ends the attempt silently, with no error state.
                val tokenResult = facebookSignInUseCase.signIn(registerConsentsEvent) as? SignInResult.Success
                    ?: return
                val idToken = firebaseFacebookLoginUseCase.login(tokenResult.tokenValue)

                register(idToken)
            }
        }
    }

    /**
     * Public, so the UI can show the consent error directly. The message is resolved from a
     * translation key each time.
     */
    fun showMissingRegulationsError() {
        mutableState.apply {
            while (!compareAndSet(
                    value,
                    value.copy(
                        isAgreementError = true,
                        agreementErrorMessage = stringKeyResolver.getString(TranslationKey.REGISTER_MISSING_REGULATIONS_ERROR_MESSAGE)
                    )
                )
            );
        }
    }

    /**
     * Declared inside the view model so it can call the navigation and error members.
     */
    fun LoginResult.handleResult() {
        when (this) {
            is LoginResult.Success -> navigateAfterAuth(this)
            else -> showErrorState()
        }
    }

    fun navigateAfterAuth(it: LoginResult.Success) {
        // First-time users go to the set-up start (navigateBack), returning users to the account (retry).
        when {
            (it.isFirstTime) -> navigator.navigateBack()
            else -> navigator.retry()
        }
    }
}
