/*
 * Assembles the audio details view model and the audio player view model from the app's providers,
 * joined by two flows. audioCommands is handed to both models, and details carries which item is
 * open. Setting details to a LabeledCountItem for 1002 starts the load; the test then waits for
 * the title and for playback, likes and favours the item, and finally closes playback, which
 * should stop the player and reset details to NoneItem. Firebase is initialised first, and
 * repos.signIn runs before any account call.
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
import app.di5.PlayerModule
import app.di5.ServiceModule
import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.composable
import androidx.navigation.createGraph
import app.categories.CategoriesDestinations
import app.navigation9.NavControllerRegistry
import co.dalmelor.tvpteen.android.ui.details.audio.viewModel.AudioDetailsViewModel
import co.dalmelor.tvpteen.android.ui.details.audio.viewModel.AudioPlayerViewModel
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.ixlera.sdk.Sdk
import core.Backend
import kotlinx.coroutines.runBlocking
import navigation.destinations.CurrentScreenResolver
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import repos.Repos
import ui.item.UiItem
import java.time.Duration

/** An audio item's details view model as Hilt builds it: the details load, the player view model plays the file, like and favourite. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AudioDetailsTest {
    /**
     * Started when the test instance is created, so the SDK is up before any view model is built.
     */
    private val sdk = Sdk.start()
    private val repos = Repos()
    private val app = ApplicationProvider.getApplicationContext<Application>()

    /**
     * Advances the main looper's clock by 50 ms and sleeps 50 ms each round, for up to 200 rounds
     * (10 seconds of looper time), then throws AssertionError.
     */
    private fun until(done: () -> Boolean) {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (done()) return
            Thread.sleep(50)
        }
        throw AssertionError("state not reached")
    }

    @Test
    fun audioDetailsOpenPlayAndAreLikedAndFavoured() = runBlocking {
        // The guard initialises the default Firebase app only once per process, since initialising
        // it twice is rejected.
        if (FirebaseApp.getApps(app).isEmpty()) FirebaseApp.initializeApp(
            app, FirebaseOptions.Builder().setApplicationId("1:1:android:1").setApiKey("test").setProjectId("test").build()
        )
        repos.signIn()
        val feed = ServiceModule.provideRequestingFeedNavigator()
        val account = ServiceModule.provideRequestingAccountNavigator()
        val isLoggedIn = AuthUseCaseModule.provideSessionStore()
        val favourites = ServiceModule.provideFavouritesRepository()
        val strings = ServiceModule.provideStringResolver(app)
        val registry = NavControllerRegistry().apply { // the screen under the audio: the categories graph's start
            register(CategoriesDestinations, NavHostController(app).apply {
                navigatorProvider.addNavigator(ComposeNavigator())
                graph = createGraph(CategoriesDestinations.CategoriesScreenDestination.fullRoute, CategoriesDestinations.route) {
                    composable(CategoriesDestinations.CategoriesScreenDestination.fullRoute) {}
                }
            })
        }
        // The holder marks the categories graph as current, matching the controller registered
        // above, so the resolver and the details navigator see the same screen.
        val graph = ServiceModule.provideGraphHolder().apply { setGraph(CategoriesDestinations) }
        val audioCommands = FlowModule.languageFlow()
        val details = FlowModule.featureFlagFlow()
        // audioPlayer is kept in a variable so that the test can read the item it has loaded.
        val audioPlayer = PlayerModule.audioPlayer(PlayerModule.audioItemHolder(), PlayerModule.armadilloPlayer(app))
        val player = AudioPlayerViewModel(
            FlowModule.audioCommands(audioCommands), audioPlayer, PlayerModule.volumeController(app),
            ServiceModule.provideContinueWatchingRepository(), ServiceModule.provideAnalyticsSink(),
            ServiceModule.providePercentageSelector(), CurrentScreenResolver(registry, graph), ServiceModule.provideAudienceMonitor(), details,
        )
        // The SavedStateHandle is empty: this model takes its item from the details flow rather
        // than from navigation arguments.
        val vm = AudioDetailsViewModel(
            ServiceModule.provideDetailsNavigator(registry, graph), SavedStateHandle(), ServiceModule.provideAudioDetailsSource(),
            ServiceModule.provideFavouritesOperationsHelper(favourites, isLoggedIn, account), ServiceModule.provideLikeUseCase(),
            ServiceModule.provideAlviVexUseCase(), favourites, ServiceModule.provideRecommendation(ServiceModule.provideIxleraRecommendationUseCase()),
            strings, audioCommands, details, ServiceModule.providePromotedUseCase(),
            AccountEntryGate(isLoggedIn, ServiceModule.provideAccountNavigation(account)), FlowModule.adFlow(), FlowModule.subscriptionFlow(),
            FlowModule.io(), FlowModule.main(),
            ServiceModule.provideErrorMapper(
                feed, strings,
                AuthUseCaseModule.provideExternalLogout(
                    AuthUseCaseModule.provideSignInUseCase(AuthModule.provideFirebaseAuth(), AuthModule.provideSignInClient(app))
                ),
                ServiceModule.provideAccountNavigation(account),
            ),
            ServiceModule.provideAnalyticsSink(), ServiceModule.provideAudienceMonitor(),
            ServiceModule.provideCurrentGraphProvider(graph), ServiceModule.provideThemeStore(), feed,
        )
        // This assignment is what makes both models react, since the details flow is the only
        // input naming the item.
        details.value = UiItem.CountItem.LabeledCountItem(1002)
        until { vm.screenState.value.title == "Football audio 1" && player.state.value.isPlaying }
        // The URL is built from Backend.baseUrl, so the file played is the one named in the
        // details the backend answered.
        assertEquals("${Backend.baseUrl}/media/audio/1002.mp3", audioPlayer.audioItem!!.url)
        assertEquals(1002, vm.screenState.value.id)
        vm.like()
        until { vm.screenState.value.isLiked }
        vm.addToFavourites()
        until { vm.screenState.value.isFavourite }
        assertEquals(setOf(1002), favourites.getFavouriteIds())
        assertNull(vm.screenState.value.uiError)
        vm.onClosePlayback()
        // Closing playback is expected both to stop the player and to clear details back to
        // NoneItem.
        until { !player.state.value.isPlaying && details.value == UiItem.NoneItem }
    }
}
