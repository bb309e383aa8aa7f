/*
 * Tests the video details view model and the playback view model wired together. open() builds
 * both from the DI modules, giving each the same commands flow and the same details flow. It then
 * writes id 1000 into the details flow and polls until the title and the player's media item both
 * exist. The tests act through the details view model, or feed the player's track callback, and
 * check the result on the ExoPlayer instance the playback view model owns. Polling with until() is
 * needed because the work runs on background and main dispatchers.
 */
package players

import android.app.Application
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import app.account4.AccountEntryGate
import app.auth.AuthModule
import app.auth.AuthUseCaseModule
import app.di5.FlowModule
import app.di5.ServiceModule
import app.media.VideoSourceWithFormats
import app.nav.FavouritesDestination
import app.navigation9.NavControllerRegistry
import co.dalmelor.tvpteen.android.ui.details.video.view.tvpPlayer.DefaultPlaybackViewModel
import co.dalmelor.tvpteen.android.ui.details.video.viewmodel.VideoDetailsViewModel
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.ixlera.sdk.Sdk
import core.Backend
import e7.Option
import e7.SheetOption
import graph.GraphHolder
import navigation.destinations.CurrentScreenResolver
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ui.item.UiItem

/** The video details view model and the video player as Hilt builds them, sharing the player command flow. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class VideoDetailsTest {
    private val sdk = Sdk.start()
    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * JUnit makes a new test instance for each test, so these fields are read from FlowModule once
     * per test. open() hands both objects to both view models, and that shared pair is the only
     * link between the details screen and the player here.
     */
    private val commands = FlowModule.bannerFlow()
    /**
     * open() writes to this to pick the video. The fullscreen test watches it switch to a
     * SingleIdItem and back to a LabeledIdItem.
     */
    private val details = FlowModule.featureFlagFlow()

    init {
        // The default FirebaseApp is process-wide, and creating a second one with the same name
        // throws. It is therefore created only when none is registered yet, and later test
        // instances reuse it.
        if (FirebaseApp.getApps(app).isEmpty()) FirebaseApp.initializeApp(
            app, FirebaseOptions.Builder().setApplicationId("1:1:android:1").setApiKey("test").setProjectId("test").build()
        )
    }

    /**
     * Fails with "timed out" after 10 000 ms. The inner check(condition) { message } call resolves
     * to the standard library function, because the parameter of the same name takes no arguments.
     */
    private fun until(check: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!check()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            // Runs work posted to the Robolectric main thread; without this, main-dispatcher
            // updates to the state would never happen.
            shadowOf(Looper.getMainLooper()).idle()
            // Gives background coroutines time to progress between checks.
            Thread.sleep(10)
        }
    }

    private fun open(): Pair<VideoDetailsViewModel, DefaultPlaybackViewModel> {
        // Runs before any provider below is called.
        Backend.startCore()
        val player = DefaultPlaybackViewModel(
            app, FlowModule.playerCommands(commands), ServiceModule.provideContinueWatchingRepository(),
            ServiceModule.provideAnalyticsSink(), ServiceModule.providePercentageSelector(),
            CurrentScreenResolver(NavControllerRegistry(), GraphHolder()), ServiceModule.provideAudienceMonitor(),
            ServiceModule.provideStopwatch(FlowModule.io()), details
        )
        val feed = ServiceModule.provideRequestingFeedNavigator()
        val account = ServiceModule.provideRequestingAccountNavigator()
        val isLoggedIn = AuthUseCaseModule.provideSessionStore()
        val favourites = ServiceModule.provideFavouritesRepository()
        val strings = ServiceModule.provideStringResolver(app)
        // This same holder goes to both the details navigator and the current-graph provider.
        val graph = ServiceModule.provideGraphHolder().apply { setGraph(FavouritesDestination) }
        val errors = ServiceModule.provideErrorMapper(
            feed, strings, AuthUseCaseModule.provideExternalLogout(
                AuthUseCaseModule.provideSignInUseCase(AuthModule.provideFirebaseAuth(), AuthModule.provideSignInClient(app))
            ), ServiceModule.provideAccountNavigation(account),
        )
        // Receives commands and details, the same objects the player received.
        val vm = VideoDetailsViewModel(
            ServiceModule.provideDetailsNavigator(ServiceModule.provideNavControllerRegistry(), graph), SavedStateHandle(),
            ServiceModule.provideVideoDetailsUseCase(), ServiceModule.provideLikeUseCase(), ServiceModule.provideAlviVexUseCase(),
            strings, ServiceModule.provideAnalyticsSink(), favourites,
            ServiceModule.provideFavouritesOperationsHelper(favourites, isLoggedIn, account), commands, details,
            ServiceModule.providePromotedUseCase(), AccountEntryGate(isLoggedIn, ServiceModule.provideAccountNavigation(account)),
            ServiceModule.provideRecommendation(ServiceModule.provideIxleraRecommendationUseCase()), FlowModule.adFlow(),
            FlowModule.subscriptionFlow(), FlowModule.io(), FlowModule.main(), errors, ServiceModule.provideAudienceMonitor(),
            ServiceModule.provideCurrentGraphProvider(graph), ServiceModule.provideThemeStore(), feed,
        )
        // Setting the details flow is what opens the screen for video 1000.
        details.value = UiItem.IdItem.LabeledIdItem(1000)
        // Title and media item load on separate paths, so waiting for only one would leave the
        // other side racing the assertions.
        until { vm.screenState.value.title.isNotEmpty() && player.player.playerParams.videoPlayer.currentMediaItem != null }
        return vm to player
    }

    @Test
    fun detailsOpenAndThePlayerIsGivenTheTokenizersSource() {
        val (vm, player) = open()
        assertEquals("Dance video 1", vm.screenState.value.title)
        assertEquals(1000, vm.screenState.value.id)
        val exo = player.player.playerParams.videoPlayer
        // The source URL is built from the backend base URL and the video id.
        assertEquals("${Backend.baseUrl}/media/1000.mp4", exo.currentMediaItem!!.localConfiguration!!.uri.toString())
        // its category and editor; the similar items recommended, without itself
        assertTrue(vm.screenState.value.subtitle.startsWith("Music / Ala"))
        // Recommendations arrive separately from the title, so they get their own wait.
        until { vm.screenState.value.recommendedItems.isNotEmpty() }
        // Groups are flattened and the order counts: 1003 then 1009, with 1000 itself absent.
        assertEquals(listOf(1003, 1009), vm.screenState.value.recommendedItems.flatMap { it.items }.map { it.id })
    }

    @Test
    fun speedAndQualitySelectionReachThePlayer() {
        val (vm, player) = open()
        vm.onSpeedOption()
        until { vm.screenState.value.option is Option.SpeedList }
        // Every item is cast, so a sheet item of another type fails the test with
        // ClassCastException.
        val speeds = (vm.screenState.value.option as Option.SpeedList).items.map { it as SheetOption.Checkable.ToggleOption }
        // The label follows the locale's decimal separator, so both "1.5" and "1,5" are accepted.
        // first() throws if neither is present.
        speeds.first { it.icon.startsWith("1.5") || it.icon.startsWith("1,5") }.onClick()
        // The speed travels from the sheet through the commands flow to the player's playback
        // parameters.
        until { player.player.playerParams.videoPlayer.playbackParameters.speed == 1.5f }
        assertEquals(1.5f, vm.screenState.value.playbackSpeed)

        // the track report ExoPlayer makes once the file is read (the stand-in serves no video bodies)
        player.onTrackSelectionsChanged((player.player.getMediaItem() as VideoSourceWithFormats).availableFormats, listOf(), listOf())
        // Set by the callback above; the quality sheet is built from these tracks.
        until { player.tracks.value != null }
        vm.onQualityOption()
        until { vm.screenState.value.option is Option.QualityList }
        // single() requires exactly one quality choice for this video.
        val quality = (vm.screenState.value.option as Option.QualityList).items.single() as SheetOption.Checkable.ToggleOption
        quality.onClick()
        // The option's icon text is the format label the player reports once it is selected.
        until { player.player.getSelectedVideoFormat()?.label == quality.icon }
        assertEquals(quality.icon, vm.screenState.value.playbackQuality)
    }

    @Test
    fun fullscreenAndBackKeepThePlayback() {
        val (vm, player) = open()
        val exo = player.player.playerParams.videoPlayer
        // Moves to 20 000 ms so the test can show that the position survives the round trip.
        exo.seekTo(20_000)
        vm.onFullscreen() // the player's full-screen button
        until { details.value is UiItem.IdItem.SingleIdItem }
        // Cleared so that the wait below can pass only after the player receives details again.
        player.videoDetails = null
        vm.rotate() // the full-screen player's way back
        until { details.value is UiItem.IdItem.LabeledIdItem && player.videoDetails != null } // the details read again, played on
        // The same ExoPlayer instance means the player was not rebuilt.
        assertEquals(true, exo === player.player.playerParams.videoPlayer)
        assertEquals(1000, player.uiState.value.id)
        // Compared with at least, not equal, since playback may have moved past 20 000 ms.
        assertEquals(true, exo.currentPosition >= 20_000)
    }
}
