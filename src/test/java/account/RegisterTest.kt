/*
 * Robolectric tests of e-mail registration and of a refused first Google sign-in. Each test builds
 * its view models from AccountScreens and the modules by hand. It then drives them through their
 * public calls, waiting on state or routes while the main looper turns. The social-sign-in test
 * carries the agreements route's arguments into the next view model, as the screen would.
 */
package account

import android.app.Application
import android.content.Intent
import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.ActivityResultRegistryOwner
import androidx.lifecycle.SavedStateHandle
import app.auth.AuthModule
import app.auth.AuthUseCaseModule
import app.auth.google.GoogleSignInRequestResult
import app.di5.FlowModule
import app.di5.ServiceModule
import app.login.facebook.RegisterConsentsEvent
import co.dalmelor.tvpteen.android.ui.login.viewmodel.LoginViewModel
import co.dalmelor.tvpteen.android.ui.register.viewModel.RegisterViewModel
import co.dalmelor.tvpteen.android.ui.registerAgreements.viewModel.RegisterAgreementsViewModel
import com.google.android.gms.auth.api.identity.SignInCredential
import com.google.android.gms.common.api.Status
import com.google.android.gms.common.internal.safeparcel.SafeParcelableSerializer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Register by e-mail, and a first social sign-in the backend refuses going on through register agreements. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RegisterTest {
    private val screens = AccountScreens()
    /**
     * One Facebook sign-in serves both the login and the register-agreements view models.
     */
    private val facebook = AuthUseCaseModule.provideFacebookSignIn(AuthModule.createCallbackManager(), AuthModule.provideLoginManager())

    /**
     * Each call builds a new register view model, so the tests share no state.
     */
    private fun register() = with(screens) {
        RegisterViewModel(
            ServiceModule.provideRegistrar(), ServiceModule.provideAgreementsNavigator(registry),
            ServiceModule.provideRegistrationResultMapper(), io, main, errorMapper, ServiceModule.provideAnalyticsSink(),
            themeSender, ServiceModule.provideStringResolver(context), ServiceModule.provideAudienceMonitor(),
            ServiceModule.provideDarkModeStore(), ServiceModule.provideRequestingFeedNavigator(),
        )
    }

    @Test
    fun registerShowsTheConfirmPopupWhoseCloseOpensLogin() {
        val viewModel = register()
        // The nanoTime suffix gives each run an address that has not been registered before.
        viewModel.onRegisterClick("reg${System.nanoTime()}@example.com", "password1", "password1", true, false)
        // Registration is asynchronous; the test waits until the confirmation popup state turns
        // true.
        screens.await { viewModel.state.value.registrationSucceed.takeIf { it } }
        // Closing the popup clears the success flag and leads to the login route.
        viewModel.onSkipClick()
        assertFalse(viewModel.state.value.registrationSucceed)
        screens.awaitRoute("account/login")
    }

    @Test
    fun anEmptyAddressAndUntickedRegulationsAreRefused() {
        val viewModel = register()
        // With an empty address, the e-mail error is expected, with its message.
        viewModel.onRegisterClick("", "password1", "password1", true, false)
        assertEquals("Invalid e-mail address", screens.await { viewModel.state.value.takeIf { it.isEmailError } }.emailErrorMessage)
        // A valid address with the fourth argument false must fail only on the agreement.
        viewModel.onRegisterClick("x${System.nanoTime()}@example.com", "password1", "password1", false, false)
        val refused = screens.await { viewModel.state.value.takeIf { it.isAgreementError } }
        assertEquals("Please accept the terms of service.", refused.agreementErrorMessage)
    }

    /**
     * Builds the intent that a successful Google one-tap sign-in returns. It holds a success
     * status and a credential carrying the given id token, under the extras "status" and
     * "sign_in_credential". The credential's constructor is not public, so it is reached by
     * reflection.
     */
    private fun oneTapResult(idToken: String) = GoogleSignInRequestResult(Intent().also {
        val credential = SignInCredential::class.java.declaredConstructors.single()
            .apply { isAccessible = true }.newInstance("id", null, null, null, null, null, idToken, null, null) as SignInCredential
        SafeParcelableSerializer.serializeToIntentExtra(Status.RESULT_SUCCESS, it, "status")
        SafeParcelableSerializer.serializeToIntentExtra(credential, it, "sign_in_credential")
    })

    @Test
    fun refusedFirstGoogleSignInRegistersThroughTheAgreementsAndOpensTheWizard(): Unit = with(screens) {
        // A fresh id token makes this a first sign-in. The test expects the backend to refuse it,
        // which sends the login on to register agreements.
        LoginViewModel(
            AuthUseCaseModule.provideUserRepository(), facebook, google,
            AuthUseCaseModule.provideAuthDataSource(firebaseAuth), AuthUseCaseModule.provideFirebaseSource(firebaseAuth),
            AuthUseCaseModule.provideUserStore(), ServiceModule.provideRegisterAgreementsNavigator(registry),
            ServiceModule.provideLoginResultMapper(), io, main, errorMapper, ServiceModule.providePasswordResetUseCase(),
            themeSender, ServiceModule.provideAnalyticsSink(), FlowModule.startupFlow(), ServiceModule.provideAudienceMonitor(),
            ServiceModule.provideDarkModeStore(), ServiceModule.provideRequestingFeedNavigator(),
        ).loginWithGoogle(oneTapResult("g-${System.nanoTime()}"))
        awaitRoute("account/registerAgreements")
        // The route's arguments are copied into the SavedStateHandle, as navigation would do for a
        // screen.
        val args = controller.currentBackStackEntry!!.arguments!!
        val viewModel = RegisterAgreementsViewModel(
            ServiceModule.provideTabActions(registry), io, main, errorMapper,
            SavedStateHandle(args.keySet().associateWith { args.get(it) }), themeSender, facebook, google,
            ServiceModule.provideTokenRegistrar(), AuthUseCaseModule.provideFirebaseSource(firebaseAuth),
            AuthUseCaseModule.provideAuthDataSource(firebaseAuth), ServiceModule.provideStringResolver(context),
            AuthUseCaseModule.provideUserStore(),
        )
        // Waits until the view model has read the sign-in token from its arguments.
        await { viewModel.state.value.token }
        // Any access to this registry throws. Registering with a token that is already held must
        // therefore never launch a new sign-in.
        val owner = object : ActivityResultRegistryOwner {
            override val activityResultRegistry: ActivityResultRegistry get() = error("no sign-in needed with a token")
        }
        viewModel.onRegisterClick(RegisterConsentsEvent(owner))
        // Without accepted terms, the error is set at once, so no wait is needed.
        assertEquals("Please accept the terms of service.", viewModel.state.value.agreementErrorMessage)

        viewModel.setTermsAccepted(true)
        viewModel.setPrivacyPolicyAccepted(true)
        viewModel.onRegisterClick(RegisterConsentsEvent(owner))
        // A successful registration opens the wizard's start step.
        awaitRoute("account/start")
        // with returns its last expression and awaitRoute returns a String, so Unit keeps the
        // declared return type.
        Unit
    }
}
