/*
 * Builds the audio player view model from PlayerModule's audio player and the app's service
 * providers, with analytics routed into a list, then plays item 1002 by emitting its details as an
 * ArticleItem command. It then checks, in order, the start event, the playback notification and
 * its tap target, a seek to the middle and a pause. awaitState advances Robolectric's main looper
 * between checks so that posted work and timed playback updates run.
 */
package players

import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import co.dalmelor.tvpteen.android.ui.MainActivity
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.analytics2.GoogleAnalyticsEventHandler
import app.analytics2.IxleraAnalyticsEventHandler
import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.composable
import androidx.navigation.createGraph
import app.categories.CategoriesDestinations
import app.di5.FlowModule
import app.di5.PlayerModule
import app.di5.ServiceModule
import app.event.EventData
import app.navigation9.NavControllerRegistry
import co.dalmelor.tvpteen.android.ui.details.audio.viewModel.AudioPlayerViewModel
import core.Backend
import ga.ArticleAction
import graph.GraphHolder
import kotlinx.coroutines.runBlocking
import navigation.destinations.CurrentScreenResolver
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/**
 * The audio player view model as Hilt builds it, given an audio item's details: Armadillo's stand-in plays its file on
 * ExoPlayer and posts the app's playback notification.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AudioPlayerTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    /** Turns the main looper and the clock ExoPlayer's playback thread runs by, until [done]. */
    private fun awaitState(done: () -> Boolean) {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (done()) return
            Thread.sleep(50)
        }
        throw AssertionError("state not reached")
    }

    /** The screen under the player: the categories graph's start screen. */
    private fun categoriesShown() = NavControllerRegistry().apply {
        register(CategoriesDestinations, NavHostController(app).apply {
            navigatorProvider.addNavigator(ComposeNavigator())
            graph = createGraph(CategoriesDestinations.CategoriesScreenDestination.fullRoute, CategoriesDestinations.route) {
                composable(CategoriesDestinations.CategoriesScreenDestination.fullRoute) {}
            }
        })
    }

    @Test
    fun detailsAudioPlaysPausesAndSeeks() {
        val events = mutableListOf<String>()
        // One object implements both handler interfaces: track records each
        // GoogleAnalyticsEventHandler event's name, and onEvent receives
        // IxleraAnalyticsEventHandler events and drops them.
        val analytics = object : GoogleAnalyticsEventHandler, IxleraAnalyticsEventHandler {
            override fun track(eventData: EventData) { events += eventData.name }
            override fun onEvent(eventData: EventData) {}
        }
        // startCore takes a transform of its configuration, and the copy swaps in the recording
        // handlers before the view model is built.
        Backend.startCore { it.copy(googleAnalyticsEventHandler = analytics, ixleraAnalyticsEventHandler = analytics) }
        val commands = FlowModule.languageFlow()
        val audioPlayer = PlayerModule.audioPlayer(PlayerModule.audioItemHolder(), PlayerModule.armadilloPlayer(app))
        val model = AudioPlayerViewModel(
            FlowModule.audioCommands(commands), audioPlayer, PlayerModule.volumeController(app),
            ServiceModule.provideContinueWatchingRepository(), ServiceModule.provideAnalyticsSink(),
            ServiceModule.providePercentageSelector(), CurrentScreenResolver(categoriesShown(), GraphHolder().apply { setGraph(CategoriesDestinations) }),
            ServiceModule.provideAudienceMonitor(), FlowModule.featureFlagFlow()
        )
        // The details come from the same source the details screen uses, so the command carries
        // the backend's audio URL and duration.
        val details = runBlocking { ServiceModule.provideAudioDetailsSource().getAudioDetails(1002) }
        runBlocking {
            // ArticleItem takes the id, title, audio URL and duration as a Long, followed by
            // values fixed for this test.
            commands.emit(ArticleAction.ArticleItem(details.id, details.title, details.audioUrl!!,
                details.duration.toLong(), null, "Sport", "Ala", null))
        }
        awaitState { model.state.value.isPlaying }
        assertEquals("${Backend.baseUrl}/media/audio/1002.mp3", audioPlayer.audioItem!!.url)
        // audio_start must be the first event recorded, ahead of any other tracked event.
        assertEquals("audio_start", events.first())
        // the notification the app's builder builds while it plays: tapping it opens the main screen
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java)!!)
        // single() also requires exactly one notification to have been posted.
        val posted = notifications.allNotifications.single()
        assertEquals(details.title, posted.extras.getString(Notification.EXTRA_TITLE))
        assertEquals(MainActivity::class.java.name, shadowOf(posted.contentIntent).savedIntent.component!!.className)
        // Half of the 62-second duration is 31 seconds, shown as 00:31.
        model.seekTo(0.5f)
        awaitState { model.state.value.currentTimeText == "00:31" }
        model.togglePlayPause()
        awaitState { !model.state.value.isPlaying }
        // After the pause the offset is still 31 seconds, so pausing did not move the position.
        assertEquals(31, model.state.value.currentOffsetSec)
        // A cleared FLAG_ONGOING_EVENT means the notification for paused playback can be
        // dismissed.
        assertEquals(0, notifications.allNotifications.single().flags and Notification.FLAG_ONGOING_EVENT)
    }
}
