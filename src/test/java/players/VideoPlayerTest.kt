/*
 * Drives DefaultPlaybackViewModel on its own through its command flow. begin() fetches video
 * details from the backend and wraps them in a BeginPlayback command. send() emits a command and
 * idles the main looper so the player has acted before the assertions run. The tests cover start,
 * background and restart, speed, switching between two sources while keeping the position, and
 * resuming and saving continue-watching progress.
 */
package players

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.darkcolors.DarkColorsStateKey
import app.darkcolors.DarkColorsStorage
import app.di5.FlowModule
import app.di5.ServiceModule
import app.mapping3.toPageModel
import app.media.MediaSources
import app.media.VideoSource
import app.media.VideoSourceWithFormats
import app.navigation9.NavControllerRegistry
import app.playback3.PlaybackState2
import app.tokenizer.TokenizerApiService
import app.videodetails2.VideoDetailsApiService
import app.videodetails3.VideoDetailsService
import co.dalmelor.tvpteen.android.ui.details.video.view.tvpPlayer.DefaultPlaybackViewModel
import core.Backend
import graph.GraphHolder
import kotlinx.coroutines.runBlocking
import navigation.destinations.CurrentScreenResolver
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import storage.createStringStorage

/** The video player as Hilt builds it, fed the details' stream material through its command flow. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class VideoPlayerTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * Wrapped by FlowModule.playerCommands in model(); emitting here is how the tests drive the
     * player.
     */
    private val commands = FlowModule.bannerFlow()

    private fun model(): DefaultPlaybackViewModel {
        // Runs before the providers below are called.
        Backend.startCore()
        return DefaultPlaybackViewModel(
            app, FlowModule.playerCommands(commands), ServiceModule.provideContinueWatchingRepository(),
            ServiceModule.provideAnalyticsSink(), ServiceModule.providePercentageSelector(),
            CurrentScreenResolver(NavControllerRegistry(), GraphHolder()), ServiceModule.provideAudienceMonitor(),
            ServiceModule.provideStopwatch(FlowModule.io()), FlowModule.featureFlagFlow()
        )
    }

    /**
     * runBlocking because getVideoDetails suspends. videoData!! fails the test when the details
     * carry no stream data.
     */
    private fun begin(id: Int): PlaybackState2.BeginPlayback = runBlocking {
        val details = VideoDetailsService(VideoDetailsApiService(Backend.client()), TokenizerApiService(),
            DarkColorsStorage(DarkColorsStateKey, createStringStorage())).getVideoDetails(id)
        // Duration is widened to Long; the last argument is null.
        PlaybackState2.BeginPlayback(details.title, id, details.duration.toLong(), details.videoData!!.toPageModel(), null)
    }

    private fun send(command: PlaybackState2) {
        runBlocking { commands.emit(command) }
        // Idled after the emit so that work the model posts to the main thread has run before send
        // returns.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun detailsSourcePlaysAndPausesAtTheChosenSpeed() {
        val model = model()
        send(begin(1000))
        val exo = model.player.playerParams.videoPlayer
        assertEquals("${Backend.baseUrl}/media/1000.mp4", exo.currentMediaItem!!.localConfiguration!!.uri.toString())
        assertTrue(exo.playWhenReady)
        model.onAppInBackground()
        // Going to the background leaves the player idle.
        assertEquals(com.google.android.exoplayer2.Player.STATE_IDLE, exo.playbackState)
        model.onStartFragment()
        // Restarting builds a new ExoPlayer instance, which is why the speed check below reads the
        // player again rather than using exo.
        assertTrue(exo !== model.player.playerParams.videoPlayer)
        assertTrue(model.player.playerParams.videoPlayer.playWhenReady)
        send(PlaybackState2.PlaybackSpeed(1.5f))
        assertEquals(1.5f, model.player.playerParams.videoPlayer.playbackParameters.speed)
    }

    @Test
    fun qualityPicksAnotherFileAndKeepsThePosition() {
        val model = model()
        // Two sources of 1 000 000 and 3 000 000 bit/s.
        val sources = MediaSources(listOf(VideoSource("video/mp4", 1_000_000, "${Backend.baseUrl}/media/1.mp4"),
            VideoSource("video/mp4", 3_000_000, "${Backend.baseUrl}/media/3.mp4")), 60, null, null, null, null, null)
        model.loadMedia(sources)
        shadowOf(Looper.getMainLooper()).idle()
        val formats = (model.player.getMediaItem() as VideoSourceWithFormats).availableFormats
        // Formats are ordered highest bitrate first and labelled with two decimals: 3 000 000
        // gives "3.00Mbit".
        assertEquals(listOf("3.00Mbit", "1.00Mbit"), formats.map { it.label })
        // The highest format is what plays first.
        assertTrue(model.player.playerParams.videoPlayer.currentMediaItem!!.localConfiguration!!.uri.toString().endsWith("/3.mp4"))
        model.player.playerParams.videoPlayer.seekTo(20_000)
        // formats[1] is the 1.00Mbit file.
        model.player.selectVideoFormat(formats[1])
        // Read again after the switch rather than reusing an earlier reference.
        val exo = model.player.playerParams.videoPlayer
        assertTrue(exo.currentMediaItem!!.localConfiguration!!.uri.toString().endsWith("/1.mp4"))
        // The switch keeps the exact position.
        assertEquals(20_000, exo.currentPosition)
        assertEquals("1.00Mbit", model.player.getSelectedVideoFormat()!!.label)
    }

    @Test
    fun progressIsResumedOnReopenAndSavedOnClose() {
        val model = model()
        val store = ServiceModule.provideContinueWatchingRepository()
        // Progress is stored as a fraction: 0.5 for video 1000.
        store.saveProgress(1000 to 0.5f)
        send(begin(1000))
        // 0.5 of this video's duration resumes at 30 000 ms, so the stored fraction is applied to
        // a 60 s video.
        assertEquals(30_000, model.player.playerParams.videoPlayer.currentPosition)
        // Read before closing, so the saved value can be compared with it.
        val progress = model.player.getProgress()
        // The Empty command closes playback, which saves progress and stops the player.
        send(PlaybackState2.Empty.EMPTY)
        assertEquals(progress, store.getProgress(1000))
        assertFalse(model.player.playerParams.videoPlayer.isPlaying)
    }
}
