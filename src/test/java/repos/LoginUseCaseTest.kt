package repos

import android.app.Application
import app.analytics2.GoogleAnalyticsUserPropertiesHandler
import app.auth.token.TokenStore
import app.common.koin.CommonKoin
import app.userproperties.Attribute
import auth.FormResult
import com.ixlera.sdk.Sdk
import core.Backend
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import login.LoginUseCaseProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import registration.RegisterApiService

/** E-mail login as the login screen runs it: the use case the app's provider builds from the common graph. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LoginUseCaseTest {
    /** Runs [block] off the main thread while the main looper turns (the SDK answers on it). */
    private fun <T : Any> whileLooping(block: suspend () -> T): T {
        // The block runs on IO so the main thread stays free for Sdk.await to turn the looper. The
        // SDK's answers arrive there.
        val call = CoroutineScope(Dispatchers.IO).async { block() }
        // Sdk.await keeps polling while this returns null. Once the call is complete, await
        // returns at once, or rethrows the call's failure.
        return Sdk.await { if (call.isCompleted) runBlocking { call.await() } else null }
    }

    @Test
    fun loginStoresTheTokenSetsTheUserIdAndTellsTheFirstTimeOnlyOnce() {
        Sdk.start() // the marketing SDK, which the login signs in too
        val userProperties = mutableListOf<List<Attribute>>()
        Backend.startCore {
            // the platform's analytics (Firebase) recorded instead
            it.copy(googleAnalyticsUserPropertiesHandler = object : GoogleAnalyticsUserPropertiesHandler {
                override fun handleUserProperties(properties: List<Attribute>) { userProperties += properties }
            })
        }
        val email = "login${System.nanoTime()}@example.com"
        // The account is registered before the use case is built, so the first successful login
        // below is this account's first.
        runBlocking { RegisterApiService(Backend.client()).register(email, "pass-1", "pass-1", "true", "false").getOrThrow() }
        val login = LoginUseCaseProvider.create()

        // A wrong password gives a FormError and does not use up the first time, because the next
        // success still reports isFirstTime.
        assertTrue(whileLooping { login.login(email, "wrong") } is FormResult.FormError)
        assertTrue((whileLooping { login.login(email, "pass-1") } as FormResult.Success).isFirstTime)
        assertTrue(CommonKoin().getKoin().get<TokenStore>().loadToken().accessToken.isNotEmpty())
        // There is exactly one properties call holding one attribute, from the single successful
        // login so far.
        assertEquals("user_id", userProperties.single().single().key)
        // The second success for the same account is no longer the first time.
        assertFalse((whileLooping { login.login(email, "pass-1") } as FormResult.Success).isFirstTime)
    }
}
