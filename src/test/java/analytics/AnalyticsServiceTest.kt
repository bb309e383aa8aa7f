/*
 * Checks that AnalyticsService sends each event to both of its event handlers, and pushes user
 * properties, with the fields the assertions list. Every handler here only appends to an in-memory
 * list, so the tests compare exactly what would have gone out. signIn registers a fresh account
 * and saves its token into the same tokenStore that AccountService's client reads. That lets
 * fetchAndUpdateUserId load the account's user id and attach it to later events.
 */
package analytics

import android.app.Application
import app.account.api.AccountApi
import app.account.service.AccountService
import app.analytics.AnalyticsEventSender
import app.analytics.event.AuthEvent
import app.analytics.event.ObserveEvent
import app.analytics.event.VideoPerformanceErrorEvent
import app.analytics2.GoogleAnalyticsEventHandler
import app.analytics2.GoogleAnalyticsUserPropertiesHandler
import app.analytics2.IxleraAnalyticsEventHandler
import app.analytics2.UserPropertiesDelegate
import app.analytics5.AnalyticsService
import app.analytics5.UserIdService
import app.auth3.PlatformProvider
import app.event.EventData
import app.model.ScreenType
import app.privacy.user.UserIdStorage
import app.privacy.user.UserIdStorageKey
import app.userproperties.Attribute
import auth.TokenResult
import core.Backend
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import registration.RegisterApiService
import storage.createStringStorage

/** Events logged through AnalyticsService, joined as NetworkModule joins it, with the user id of a signed-in account. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AnalyticsServiceTest {
    /**
     * Each list collects what one handler received; JUnit builds a new instance per test, so they
     * start empty every time.
     */
    private val googleEvents = mutableListOf<EventData>()
    private val ixleraEvents = mutableListOf<EventData>()
    private val userProperties = mutableListOf<List<Attribute>>()
    private val client = Backend.client()
    private val tokenStore = Backend.tokenStore()
    /**
     * AccountApi's client reads tokenStore, which is how the token saved by signIn reaches account
     * requests.
     */
    private val accountService = AccountService(AccountApi(Backend.tokenClient(client, tokenStore)))
    /**
     * Cleared on construction so that no user id stored by an earlier test or run is sent.
     */
    private val userIdStorage = UserIdStorage(UserIdStorageKey, createStringStorage()).apply { clearUserId() }

    private val service = AnalyticsService(
        AnalyticsEventSender(
            googleAnalyticsEventHandler = object : GoogleAnalyticsEventHandler {
                override fun track(eventData: EventData) { googleEvents += eventData }
            },
            ixleraEventHandler = object : IxleraAnalyticsEventHandler {
                override fun onEvent(eventData: EventData) { ixleraEvents += eventData }
            },
        ),
        UserPropertiesDelegate(object : GoogleAnalyticsUserPropertiesHandler {
            override fun handleUserProperties(properties: List<Attribute>) { userProperties += properties }
        }),
        UserIdService(userIdStorage, accountService),
        platformType = PlatformProvider.platform,
    )

    private fun signIn() = runBlocking {
        // nanoTime makes the address new on every run, so registration never meets an existing
        // account.
        val email = "analytics${System.nanoTime()}@example.com"
        RegisterApiService(client).register(email, "pass-1", "pass-1", "true", "false").getOrThrow()
        // The cast throws if login returns anything but TokenResult.Success, which ends the test
        // there.
        tokenStore.saveToken((Backend.login(client).loginForAccessToken(email, "pass-1") as TokenResult.Success).token)
    }

    @Test
    fun eventReachesGoogleAnalyticsWithUserIdAndPlatform() = runBlocking {
        signIn()
        service.fetchAndUpdateUserId()
        val userId = accountService.getAccountData().userId
        assertTrue(userId.isNotEmpty())
        // Fetching the id sends it once as a single user_id property, before any event is logged.
        assertEquals(listOf(listOf(Attribute("user_id", userId))), userProperties)

        service.logEvent(ObserveEvent.AddToObserveEvent(ScreenType.ACCOUNT_SCREEN, "Sport", "category"))

        val expected = EventData(
            "add_to_observe",
            mapOf("user_id" to userId, "platform" to "android", "screen_name" to "moje konto", "name" to "Sport", "type" to "category"),
        )
        // Both handlers get the same EventData: the user_id fetched above, the platform, the
        // screen's name, then the event's own fields.
        assertEquals(listOf(expected), googleEvents)
        assertEquals(listOf(expected), ixleraEvents)
    }

    @Test
    fun noUserIdIsLeftOutAndAFailedBlockSendsNothing() = runBlocking {
        // The block throws and runCatching keeps the test going; the empty list shows the event is
        // sent only after the block returns.
        runCatching { service.logOnSuccess(AuthEvent.LoginEvent(ScreenType.LOGIN_SCREEN)) { error("login failed") } }
        assertEquals(emptyList<EventData>(), googleEvents)

        service.logOnSuccess(AuthEvent.LoginEvent(ScreenType.LOGIN_SCREEN)) {}
        // No id was fetched in this test, so the parameters hold no user_id key at all rather than
        // an empty value.
        assertEquals(listOf(EventData("login", mapOf("platform" to "android", "screen_name" to "logowanie"))), googleEvents)
    }

    @Test
    fun playerErrorIsSentWithItsType() {
        service.logEvent(VideoPerformanceErrorEvent().apply { name = "Dance video 1"; errorType = "source" })
        val params = mapOf("platform" to "android", "screen_name" to "video", "name" to "Dance video 1", "error_type" to "source")
        // No ScreenType is passed to this event, yet its screen_name is still "video".
        assertEquals(listOf(EventData("video_error", params)), googleEvents)
    }
}
