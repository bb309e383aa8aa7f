package start

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.printToString
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import co.dalmelor.tvpteen.android.ui.MainActivity
import com.facebook.FacebookSdk
import core.Backend
import org.robolectric.Shadows.shadowOf

/** Drives the started app as a user would: launches MainActivity, accepts the consent page, waits for content. */
object Shell {
    /**
     * A null link launches MainActivity without data, as a plain start does.
     */
    fun launch(link: String? = null): ActivityScenario<MainActivity> =
        launch(Intent(ApplicationProvider.getApplicationContext(), MainActivity::class.java).apply { link?.let { data = Uri.parse(it) } })

    fun launch(intent: Intent): ActivityScenario<MainActivity> {
        Backend.baseUrl
        // what Facebook's start-up provider does on a device (Robolectric runs no content providers)
        if (!FacebookSdk.isInitialized()) {
            // The isInitialized check keeps the SDK from being set up twice in one sandbox. Both
            // values must be set before sdkInitialize.
            FacebookSdk.setApplicationId("1")
            FacebookSdk.setClientToken("t")
            @Suppress("DEPRECATION") FacebookSdk.sdkInitialize(ApplicationProvider.getApplicationContext())
        }
        return ActivityScenario.launch(intent)
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** The consent page (a web page from the stand-in) hands its decision on as a link it opens. */
    fun acceptConsent(compose: ComposeTestRule, scenario: ActivityScenario<MainActivity>) {
        // The "#accepted" fragment on the page's own address is the link the app reads as
        // acceptance.
        webPage(compose, scenario).let { follow(it, it.url + "#accepted") }
        idle()
    }

    /** A link followed in a loaded web page. */
    fun follow(page: WebView, link: String) = shadowOf(page).webViewClient.let { client ->
        client.onPageFinished(page, page.url)
        // This is called after onPageFinished, so the client sees the link as followed from a
        // loaded page.
        client.shouldOverrideUrlLoading(page, link)
    }

    /** The shown web page (the first one whose address holds [part]). */
    fun webPage(compose: ComposeTestRule, scenario: ActivityScenario<MainActivity>, part: String = ""): WebView {
        var page: WebView? = null
        // Idling on every poll lets queued main-thread work run between checks.
        compose.waitUntil(30_000) {
            idle()
            // The view tree is read inside onActivity, on the activity's thread.
            scenario.onActivity { page = find(it.window.decorView, part) }
            page != null
        }
        // waitUntil throws once 30 seconds pass, so page is non-null here.
        return page!!
    }

    /**
     * On a timeout the semantics tree is printed before the failure is rethrown, to show what was
     * on screen.
     */
    fun awaitText(compose: ComposeTestRule, text: String) = runCatching {
        compose.waitUntil(30_000) {
            idle()
            compose.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty()
        }
    }.onFailure { println(compose.onRoot(useUnmergedTree = true).printToString()); throw it }

    fun activity(scenario: ActivityScenario<MainActivity>): Activity {
        var activity: Activity? = null
        scenario.onActivity { activity = it }
        return activity!!
    }

    /**
     * The search is depth first and returns the first WebView whose address contains part. A null
     * address counts as empty, so the default empty part matches any WebView.
     */
    private fun find(view: View, part: String): WebView? = (view as? WebView)?.takeIf { it.url.orEmpty().contains(part) }
        ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { find(group.getChildAt(it), part) } }
}
