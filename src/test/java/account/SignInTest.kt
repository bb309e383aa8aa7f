/*
 * Checks the account tab's gate view model and the e-mail and Google paths of the login view
 * model, each built from the app's module providers around one shared AccountScreens fixture. The
 * fixture supplies the navigation registry, whose current route the tests read, and repos that
 * create accounts. It also supplies the io and main dispatchers and the error mapper that every
 * view model receives. The view models finish their work asynchronously, so each action is
 * followed by screens.await or screens.awaitRoute. The one exception is the gate, whose route is
 * read straight after construction.
 */
package account

import android.app.Application
import android.content.Intent
import app.auth.google.GoogleSignInRequestResult
import com.google.android.gms.auth.api.identity.SignInCredential
import com.google.android.gms.common.api.Status
import com.google.android.gms.common.internal.safeparcel.SafeParcelableSerializer
import registration2.TokenRegistrar
import sessions.registerGoogleSession
import app.auth.AuthUseCaseModule
import app.di5.FlowModule
import app.di5.ServiceModule
import co.dalmelor.tvpteen.android.ui.isLogged.viewModel.IsLoggedViewModel
import co.dalmelor.tvpteen.android.ui.login.viewmodel.LoginViewModel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import pl.Result2

/** The account tab's gate and the e-mail sign-in with its password reminder, through their view models. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SignInTest {
    /**
     * JUnit builds a new instance for each test method, so every test gets its own fixture,
     * registry and accounts.
     */
    private val screens = AccountScreens()

    /**
     * Building the gate is enough to navigate: the first test reads screens.route straight after
     * construction, without waiting.
     */
    private fun gate() = IsLoggedViewModel(
        AuthUseCaseModule.provideSessionStore(), ServiceModule.provideIsLoggedNavigator(screens.registry),
        screens.io, screens.main, screens.errorMapper,
    )

    private fun login() = with(screens) {
        // The arguments are positional and must follow LoginViewModel's constructor order. The
        // Facebook and Firebase parts come from the real providers, wired to the fixture's own
        // firebaseAuth.
        LoginViewModel(
            AuthUseCaseModule.provideUserRepository(),
            AuthUseCaseModule.provideFacebookSignIn(app.auth.AuthModule.createCallbackManager(), app.auth.AuthModule.provideLoginManager()),
            google,
            AuthUseCaseModule.provideAuthDataSource(firebaseAuth), AuthUseCaseModule.provideFirebaseSource(firebaseAuth),
            AuthUseCaseModule.provideUserStore(), ServiceModule.provideRegisterAgreementsNavigator(registry),
            ServiceModule.provideLoginResultMapper(), io, main, errorMapper, ServiceModule.providePasswordResetUseCase(),
            themeSender, ServiceModule.provideAnalyticsSink(), FlowModule.startupFlow(), ServiceModule.provideAudienceMonitor(),
            ServiceModule.provideDarkModeStore(), ServiceModule.provideRequestingFeedNavigator(),
        )
    }

    @Test
    fun gateSendsTheSignedOutToLoginAndTheSignedInToTheAccount() {
        gate()
        // With no one signed in, the gate opens "account/login". After repos.signIn(), a second
        // gate built on the same store opens "account/account".
        assertEquals("account/login", screens.route)
        screens.repos.signIn()
        gate()
        assertEquals("account/account", screens.route)
    }

    @Test
    fun firstSignInOpensTheSetUpWizardLaterOnesTheAccountAndAWrongPasswordAFormError() {
        // The account exists with password "pass-1", but clearing the token signs it out, so the
        // login view model has to sign in itself.
        val email = screens.repos.signIn("pass-1").also { screens.repos.tokenStore.clearToken() }
        val viewModel = login()

        viewModel.onLoginClick(email, "wrong")
        // await keeps polling until the lambda returns non-null, and hands back that form-error
        // state.
        val error = screens.await { viewModel.uiState.value.takeIf { it.isFormError } }
        assertEquals("Wrong e-mail address or password", error.formErrorMessage)

        // The same credentials give different routes: the first successful login goes to the
        // set-up wizard ("account/start") and the second goes to the account.
        viewModel.onLoginClick(email, "pass-1")
        screens.awaitRoute("account/start")
        viewModel.onLoginClick(email, "pass-1")
        screens.awaitRoute("account/account")
    }

    /** What Google's One Tap activity hands back: a successful status and the account's credential. */
    private fun oneTapResult(idToken: String) = GoogleSignInRequestResult(Intent().also {
        // SignInCredential has exactly one declared constructor and it is not accessible, so
        // reflection opens it. It is called with the id and the idToken in their slots and every
        // other argument null.
        val credential = SignInCredential::class.java.declaredConstructors.single()
            .apply { isAccessible = true }.newInstance("id", null, null, null, null, null, idToken, null, null) as SignInCredential
        // Status and credential are written as safe-parcelable extras under the keys "status" and
        // "sign_in_credential".
        SafeParcelableSerializer.serializeToIntentExtra(Status.RESULT_SUCCESS, it, "status")
        SafeParcelableSerializer.serializeToIntentExtra(credential, it, "sign_in_credential")
    })

    @Test
    fun googleSignInOfANewAccountGoesToRegisterAgreementsAndOnceRegisteredToTheWizard() {
        val viewModel = login()
        // nanoTime makes the id token unique, so the account is always new and the login stops at
        // the agreements screen.
        viewModel.loginWithGoogle(oneTapResult("g-${System.nanoTime()}"))
        screens.awaitRoute("account/registerAgreements")
        // The agreements route carries the sign-in token as its "token" argument, read here from
        // the back stack.
        val token = screens.controller.currentBackStackEntry!!.arguments!!.getString("token")!!
        val registrar: TokenRegistrar = ServiceModule.provideTokenRegistrar()
        // Idle is what registerGoogleSession returns once the account is registered.
        assertEquals(auth.SessionState.Idle, runBlocking { registrar.registerGoogleSession(token) })

        // Only the part after the first colon is reused as the id token, so "x:g-5" gives "g-5".
        // That names the now-registered account, so this time the login leads to the wizard.
        viewModel.loginWithGoogle(oneTapResult(token.substringAfter(":")))
        screens.awaitRoute("account/start")
    }

    @Test
    fun passwordReminderIsSentForAKnownAddressOnly() {
        val email = screens.repos.signIn()
        // The click alone is not asserted. The reset use case is then called directly: Idle for
        // the signed-up address and Failure for an unknown one.
        login().onRestorePasswordClick(email)
        val reset = ServiceModule.providePasswordResetUseCase()
        assertEquals(Result2.Idle, runBlocking { reset.resetPassword(email) })
        assertTrue(runBlocking { reset.resetPassword("nobody@example.com") } is Result2.Failure)
    }
}
