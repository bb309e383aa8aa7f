/*
 * Runs end-to-end checks of navigation, deep links, pushes, theme and audio by driving
 * MainActivity through Shell's launch, consent and wait helpers. Each test then works the screen
 * through Compose semantics, with tabs found by their Tab role and clicked by index. It reads
 * state the screen does not show, such as the deep-link flow and the player's volume, from private
 * fields by reflection. Checks that something is absent always come after a wait for a positive
 * sign, so they cannot pass before content has loaded.
 */
package start

import android.app.Application
import android.graphics.Bitmap
import android.graphics.Color
import androidx.compose.ui.graphics.asAndroidBitmap
import androidx.compose.ui.test.captureToImage
import app.common.koin.CommonKoinHolder
import app.auth.token.TokenStore
import app.di5.ServiceModule
import app.image.toPngBytes
import app.photo.data.ImageData
import auth.TokenResult
import core.Backend
import kotlinx.coroutines.runBlocking
import org.robolectric.annotation.GraphicsMode
import registration.RegisterApiService
import android.content.Intent
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.ixlera.sdk.injector.net.model.ActionType
import com.ixlera.sdk.injector.receiver.NotificationClickReceiver
import pl.swipeto.R
import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.lifecycleScope
import deeplink.DeepLink
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import org.robolectric.Shadows.shadowOf
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.layout.findRootCoordinates
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.lifecycle.Lifecycle
import co.dalmelor.tvpteen.android.ui.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The shell's jobs, through MainActivity as the app starts it (Hilt, the app's modules, the stand-in server).
 * Each test has a sandbox of its own (a package name of its own to instrument): the app's SDKs are built once
 * per sandbox.
 */
@Config(qualifiers = "w411dp-h891dp")
@RunWith(RobolectricTestRunner::class)
class ShellTest {
    /**
     * An empty rule starts no activity itself: Shell launches MainActivity through
     * ActivityScenario, and the rule only finds and drives the Compose content that activity
     * shows.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Matches every node whose semantics carry the Tab role, so tab(3) clicks the fourth of them
     * in the order fetchSemanticsNodes returns.
     */
    private fun tabs() = compose.onAllNodes(SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Tab))
    private fun tab(index: Int) = tabs()[index].performClick()
    /**
     * A one-off check with no waiting. It is true when any node's text contains the given text, so
     * it is only meaningful after a wait for a positive sign.
     */
    private fun shows(text: String) = compose.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty()

    @Test
    @Config(instrumentedPackages = ["start.tabs"])
    fun tabsOpenTheirHostsAndTheCurrentTabReturnsToItsStart() {
        // use closes the scenario when the block ends, so the activity is destroyed before the
        // test returns.
        Shell.launch().use { scenario ->
            Shell.acceptConsent(compose, scenario)
            Shell.awaitText(compose, "Block 0")
            tab(0)
            Shell.awaitText(compose, "Science")
            compose.onAllNodes(hasText("Music")).onFirst().performClick()
            Shell.awaitText(compose, "Dance video 1")
            // Choosing the current tab again must drop the Music page opened inside it and show
            // the tab's start list again.
            tab(0)
            Shell.awaitText(compose, "Science")
            assertTrue(!shows("Dance video 1"))
            // the logo returns to the feed
            compose.onNode(hasContentDescription("Acme logo")).performClick()
            Shell.awaitText(compose, "Block 0")
            // The logo click must also make the second tab the selected one.
            assertTrue(tabs()[1].fetchSemanticsNode().config[SemanticsProperties.Selected])
            // Without a signed-in account, both the third and the fourth tab show the login
            // prompt.
            tab(2)
            Shell.awaitText(compose, "Log in")
            tab(3)
            Shell.awaitText(compose, "Log in")
            tab(1)
            Shell.awaitText(compose, "Block 0")
            // the small-tile block shows both tiles of a row: "Oceans news 1" is its first row's right tile
            Shell.awaitText(compose, "Oceans news 1")
            // performScrollTo brings the tile into view first, so assertIsDisplayed checks the
            // tile itself and not the list's scroll position.
            compose.onAllNodes(hasText("Oceans news 1")).onFirst().performScrollTo().assertIsDisplayed()
            // a tile's category label (its breadcrumb) opens the category's page: the label of "Oceans news 2", on screen
            Shell.awaitText(compose, "Oceans news 2")
            compose.onAllNodes(hasText("Oceans news 2")).onFirst().performScrollTo()
            // Keeps only nodes laid out within the root's width. For example, a tile placed past
            // the right edge of the 411dp-wide window has a right edge beyond the root's width and
            // is left out.
            val onScreen = SemanticsMatcher("lies on screen") { it.boundsInRoot.width > 0 && it.boundsInRoot.right <= it.layoutInfo.coordinates.findRootCoordinates().size.width }
            // The unmerged tree is used so that the label is matched as its own clickable node and
            // not merged into its tile.
            compose.onAllNodes(hasText("SCIENCE") and hasClickAction() and onScreen, useUnmergedTree = true).onFirst().performClick()
            // "SCIENCE" also appears on the feed, so this waits for the feed to leave first;
            // otherwise the next wait would pass at once.
            compose.waitUntil(30_000) { Shell.idle(); !shows("Block 0") }
            Shell.awaitText(compose, "SCIENCE")
            Shell.awaitText(compose, "Planets news 1")
            // the page shows its 1+2 block's first item and scrolls to its latest block's newest item
            compose.onAllNodes(hasText("Planets news 1")).onFirst().assertIsDisplayed()
            // The page's vertical list is the node that offers both scroll-to-index and a vertical
            // scroll range; performScrollToNode scrolls it until the item is composed.
            compose.onNode(hasScrollToIndexAction() and SemanticsMatcher.keyIsDefined(SemanticsProperties.VerticalScrollAxisRange))
                .performScrollToNode(hasText("Volcanoes news 2"))
            compose.onAllNodes(hasText("Volcanoes news 2")).onFirst().assertIsDisplayed()
        }
    }

    @Test
    @Config(instrumentedPackages = ["start.link"])
    fun aVideoLinkOpensItsDetailsAndBackStepsDownFromFullscreenToDetailsToTheMiniPlayer() {
        Shell.launch("https://example.com/video?id=1000").use { scenario ->
            Shell.acceptConsent(compose, scenario)
            Shell.awaitText(compose, "Dance video 1")
            Shell.awaitText(compose, "Follow")
            // the player's full-screen button
            var fullscreen: View? = null
            // The click is only made once the container has a click listener; a view found before
            // the player wires it up would ignore the click.
            compose.waitUntil(30_000) { Shell.idle(); scenario.onActivity { fullscreen = it.findViewById(R.id.player_fullscreen_container) }; fullscreen?.hasOnClickListeners() == true }
            fullscreen!!.performClick()
            // "Follow" belongs to the details, so its disappearing shows that full screen covers
            // them.
            compose.waitUntil(10_000) { Shell.idle(); !shows("Follow") }
            // The first back steps from full screen to the details ("Follow" returns), and the
            // second steps from the details to the mini player ("Follow" goes).
            back(scenario)
            Shell.awaitText(compose, "Follow")
            back(scenario)
            compose.waitUntil(10_000) { Shell.idle(); !shows("Follow") }
        }
    }

    @Test
    @Config(instrumentedPackages = ["start.push"])
    fun aPushOpensItsLinkThroughTheLaunchingIntentAndBackClosesTheGallery() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // what the marketing SDK does when its push (a deep link to a video) is tapped
        NotificationClickReceiver().onReceive(app, Intent().putExtra("actionType", ActionType.DEEP_LINK)
            .putExtra("actionItem", "https://example.com/video?id=1003"))
        // The receiver does not launch anything in Robolectric; the started intent is read from
        // the shadow application instead.
        val opened = shadowOf(app).nextStartedActivity
        // The intent is resolved through the package manager and given that activity's class name,
        // so the launch below starts that activity with the receiver's data and extras.
        val target = app.packageManager.resolveActivity(opened, 0)!!.activityInfo
        Shell.launch(opened.setClassName(target.packageName, target.name)).use { scenario ->
            Shell.acceptConsent(compose, scenario)
            // Waits for the web page whose address contains "video", and keeps it so that a link
            // can be followed inside it.
            val page = Shell.webPage(compose, scenario, "video")
            Shell.awaitText(compose, "Guitar video 1")
            // a gallery's image in the video's page
            Shell.follow(page, "gallery://400/402")
            // The gallery's counter reading 2/2 is the sign that the gallery opened at the linked
            // image.
            Shell.awaitText(compose, "2/2")
            back(scenario)
            // Back must close only the gallery: the video's page is still showing afterwards.
            compose.waitUntil(10_000) { Shell.idle(); !shows("2/2") }
            assertTrue(shows("Guitar video 1"))
        }
    }

    @Test
    @Config(instrumentedPackages = ["start.links"])
    fun linksOpenAnArticleAnEditorAndACategoryWithItsFilter() {
        Shell.launch("https://example.com/news?id=1001").use { scenario ->
            Shell.acceptConsent(compose, scenario)
            Shell.webPage(compose, scenario, "news/1001")
            Shell.awaitText(compose, "Planets news 1")
        }
        // acceptConsent is not called here: the test expects the acceptance from the first launch
        // to carry over to this one.
        Shell.launch("https://example.com/editor?id=201").use {
            Shell.awaitText(compose, "Olek")
            assertTrue(tabs()[3].fetchSemanticsNode().config[SemanticsProperties.Selected])
        }
        // Music holds videos only: its articles filter shows none of them, until "All" is chosen
        Shell.launch("https://example.com/category?id=100&filter=news").use {
            Shell.awaitText(compose, "MUSIC")
            assertTrue(tabs()[0].fetchSemanticsNode().config[SemanticsProperties.Selected])
            // An absence cannot be waited for, so this idles for a fixed 20 × 100 ms (about 2 s)
            // to let the filtered list load before checking that the video is not shown.
            repeat(20) { Shell.idle(); Thread.sleep(100) }
            assertTrue(!shows("Dance video 1"))
            compose.onNode(hasText("All")).performClick()
            Shell.awaitText(compose, "Dance video 1")
        }
    }

    @Test
    @Config(instrumentedPackages = ["start.theme"])
    fun anUnknownLinkShowsTheFeedContentLinksOpenOutsideTheThemeSwitchIsKeptAndAudioIsHeardOnlyWhileVisible() {
        // Declared outside the first launch so that the second launch can compare against the mode
        // the switch set.
        var mode = AppCompatDelegate.MODE_NIGHT_UNSPECIFIED
        Shell.launch("https://example.com/nothing?id=3").use { scenario ->
            Shell.acceptConsent(compose, scenario)
            Shell.awaitText(compose, "Block 0")
            // a link in content (the deep-link flow, as the article hands it on) opens outside the app
            scenario.onActivity { activity ->
                @Suppress("UNCHECKED_CAST") val links = field(activity.deepLinkHandler, "deepLinkFlow") as MutableSharedFlow<DeepLink>
                activity.lifecycleScope.launch { links.emit(DeepLink.Url("https://outside.example/page")) }
            }
            // Runs the emission and its collector, so that the outside link's ACTION_VIEW intent
            // has been started before it is read.
            Shell.idle()
            val opened = shadowOf(Shell.activity(scenario)).nextStartedActivity
            // Pairs the action and the address, so a single assertion checks both.
            assertEquals(Intent.ACTION_VIEW to "https://outside.example/page", opened.action to opened.dataString)
            assertEquals(1f, volume(scenario), 0f)
            val before = AppCompatDelegate.getDefaultNightMode()
            tab(3)
            compose.waitUntil(30_000) { Shell.idle(); compose.onAllNodes(hasContentDescription("Moon Icon")).fetchSemanticsNodes().isNotEmpty() }
            compose.onNode(hasContentDescription("Moon Icon")).performClick()
            compose.waitUntil(10_000) { Shell.idle(); AppCompatDelegate.getDefaultNightMode() != before }
            mode = AppCompatDelegate.getDefaultNightMode()
            // Moving to CREATED stops the activity, and the player's volume must then drop from 1
            // to 0.
            scenario.moveToState(Lifecycle.State.CREATED)
            assertEquals(0f, volume(scenario), 0f)
        }
        // a new start: the mode comes from the store again
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_UNSPECIFIED)
        Shell.launch().use {
            compose.waitUntil(10_000) { Shell.idle(); AppCompatDelegate.getDefaultNightMode() == mode }
        }
    }

    @Test
    @Config(instrumentedPackages = ["start.photo"])
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun theAccountTabShowsTheSignedInAccountsPhoto() {
        // Read only to initialize Backend before the registration and login below use it.
        Backend.baseUrl
        // signed in, with a photo (the stand-in serves it at the address the account's details give)
        val koin = CommonKoinHolder.koinApplication.koin
        runBlocking {
            // nanoTime makes each run's address new, so registration never meets an account that
            // already exists.
            val email = "shell${System.nanoTime()}@example.com"
            RegisterApiService(koin.get()).register(email, "secret-pass", "secret-pass", "true", "false").getOrThrow()
            // A login that does not succeed fails the test here through the cast to Success.
            koin.get<TokenStore>().saveToken((Backend.login(koin.get()).loginForAccessToken(email, "secret-pass") as TokenResult.Success).token)
            // A solid 8 × 8 green image: any exactly green pixel in the account tab's icon can
            // then only come from this photo.
            val green = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.GREEN) }
            ServiceModule.provideSavePhotoUseCase().savePhoto(ImageData(green.toPngBytes(100)))
        }
        Shell.launch().use { scenario ->
            Shell.acceptConsent(compose, scenario)
            Shell.awaitText(compose, "Block 0")
            // NATIVE graphics mode lets captureToImage produce real pixels. The loop keeps polling
            // until the photo has loaded into the fourth tab's icon.
            compose.waitUntil(30_000) {
                Shell.idle()
                val icon = tabs()[3].captureToImage().asAndroidBitmap()
                (0 until icon.width).any { x -> (0 until icon.height).any { y -> icon.getPixel(x, y) == Color.GREEN } }
            }
        }
    }

    /**
     * Goes through the back dispatcher, so the registered back callbacks decide what closes, just
     * as a back press would on a device.
     */
    private fun back(scenario: androidx.test.core.app.ActivityScenario<MainActivity>) =
        scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }

    private fun volume(scenario: androidx.test.core.app.ActivityScenario<MainActivity>): Float {
        var volume = -1f
        scenario.onActivity { activity ->
            val armadillo = field(activity.audioPlayer, "armadilloPlayer")
            // Reaches the player's volume through two private fields: first the audio player's
            // armadilloPlayer, then that object's exoPlayer.
            volume = (field(armadillo, "exoPlayer") as com.google.android.exoplayer2.ExoPlayer).volume
        }
        return volume
    }

    /**
     * getDeclaredField looks only at the runtime class itself, not its superclasses, so a field
     * declared in a parent class throws NoSuchFieldException. A null value fails through the !!
     * operator.
     */
    private fun field(owner: Any, name: String): Any =
        owner.javaClass.getDeclaredField(name).apply { isAccessible = true }.get(owner)!!
}
