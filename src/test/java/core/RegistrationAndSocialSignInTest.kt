/*
 * Registers accounts through the plain client and then signs them in, once by e-mail and password
 * and once by a token from FirebaseAuth. The e-mail test checks that the new account can log in
 * and that a second registration with the same data is refused on the e-mail field. The provider
 * test gets an ID token through FirebaseLoginUseCase, registers it as a Facebook provider and then
 * logs in with that same token.
 */
package core

import android.app.Application
import android.os.Looper
import app.login.LoginService
import app.login.TokenLoginService
import app.usecase.login.FirebaseLoginUseCase
import auth.AuthProvider
import auth.RegistrationData
import auth.RegistrationResult
import auth.SessionState
import auth.TokenResult
import com.google.firebase.auth.FirebaseAuth
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import loginapi.LoginApi
import loginapi.TokenLoginApi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import register.RegisterService
import register.TokenRegisterService
import registration.RegisterApiService
import registration.TokenRegisterApiService

/** A new account by e-mail and by a sign-in provider's token. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RegistrationAndSocialSignInTest {
    private val client = Backend.client()

    @Test
    fun registeredAccountSignsInAndItsAddressIsThenTaken() = runBlocking {
        val register = RegisterService(RegisterApiService(client))
        // A fresh address per run, since a fixed one would make the first registration return the
        // taken error.
        val email = "new${System.nanoTime()}@example.com"
        val data = RegistrationData(email, "password1", "password1", regulationsConfirmed = true, newsletterSubscribed = false)
        assertEquals(RegistrationResult.Success, register.register(data))

        val login = LoginService(LoginApi(Backend.loginUrl, Backend.CLIENT_ID, Backend.CLIENT_SECRET, client))
        assertTrue(login.loginForAccessToken(email, "password1") is TokenResult.Success)

        // The cast fails the test unless this is a fields error. The data is unchanged, so the
        // address is what clashes.
        val again = register.register(data) as RegistrationResult.FieldsError
        assertEquals("The e-mail address is taken", again.emailErrorText)
    }

    @Test
    fun facebookTokenSignsInThroughFirebaseAndTheTokenLogin() = runBlocking {
        // the sign-in tasks answer on the main looper, which this test thread runs
        val signIn = async(Dispatchers.IO) { FirebaseLoginUseCase(FirebaseAuth.getInstance()).login("fb-user-7") }
        // Idling repeats until the deferred completes, because a single idle may run before the
        // tasks have posted their answers.
        while (!signIn.isCompleted) shadowOf(Looper.getMainLooper()).idle()
        val idToken = signIn.await()
        val provider = AuthProvider.Facebook(idToken)
        // Registration by provider returns SessionState.Idle on success, not a RegistrationResult
        // as the e-mail registration does.
        assertEquals(SessionState.Idle, TokenRegisterService(TokenRegisterApiService(client)).register(provider))
        val tokenLogin = TokenLoginService(TokenLoginApi(Backend.loginUrl, Backend.CLIENT_ID, Backend.CLIENT_SECRET, client))
        // The token login sends the same ID token with no password and gives the same Success type
        // as the password grant.
        assertTrue(tokenLogin.login(idToken) is TokenResult.Success)
    }
}
