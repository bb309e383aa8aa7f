/*
 * Drives in-app campaigns under Robolectric, with the SDK started before each test. Campaign
 * screens are found by draining the shadow application's queue of started intents, then building
 * the activity from the matched intent. The banner test checks the listener's callbacks, the link
 * the page opens on click, and that a closed banner is not launched again. The walkthrough test
 * also checks a looping pager's first selection, and that the campaign's view and close events
 * reach the server.
 */
package com.ixlera.sdk

import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.ixlera.sdk.core.Ixlera
import com.ixlera.sdk.event.Tracker
import com.ixlera.sdk.injector.Injector
import com.ixlera.sdk.injector.callback.OnBannerListener
import com.ixlera.sdk.injector.net.model.push.banner.TemplateBanner
import com.ixlera.sdk.injector.ui.push.BannerActivity
import com.ixlera.sdk.injector.ui.walkthrough.InfiniteLoopViewPager
import com.ixlera.sdk.injector.ui.walkthrough.WalkthroughActivity
import com.ixlera.sdk.injector.ui.walkthrough.indicators.IndicatorsLayout
import com.ixlera.sdk.injector.ui.walkthrough.pager.InfinitePagerAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import pl.swipeto.R

/** In-app campaigns: banners and the walkthrough. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, shadows = [ShadowJobIntentService::class])
class InjectorTest {
    /**
     * A getter, so the context is read on each use, after setUp has started the SDK, not when the
     * instance is built.
     */
    private val app get() = Ixlera.getApplicationContext() as Application
    private val events = mutableListOf<String>()

    @Before
    fun setUp() {
        Sdk.start()
    }

    @Test
    fun bannerIsPresentedOnceAndOpensItsLink() {
        // an app on the device that opens the app's links
        val viewer = ComponentName(app, "Viewer")
        // An implicit startActivity needs a matching filter with CATEGORY_DEFAULT, so this lets
        // the banner's link resolve to the viewer.
        shadowOf(app.packageManager).addActivityIfNotPresent(viewer)
        shadowOf(app.packageManager).addIntentFilterForActivity(viewer, IntentFilter(Intent.ACTION_VIEW).apply {
            addCategory(Intent.CATEGORY_DEFAULT)
            addDataScheme("swipeto")
        })
        val banner = Sdk.await { Injector.getBanners().firstOrNull() }
        Injector.setOnBannerListener(object : OnBannerListener {
            override fun onPresented() { events.add("presented") }
            override fun onClosed() { events.add("closed") }
            // Returning true lets any banner offered to this listener be presented.
            override fun shouldPresent(banner: TemplateBanner) = true
        })
        Injector.showBanner(banner, true)
        // Builds the activity from the intent the SDK started; setup takes it through create,
        // start and resume.
        val activity = Robolectric.buildActivity(BannerActivity::class.java, started(BannerActivity::class.java)).setup().get()
        val page = activity.findViewById<ViewGroup>(R.id.container)!!.getChildAt(0)
        assertEquals("Summer quiz", page.findViewById<TextView>(R.id.header)!!.text)
        // presented may be reported after setup returns, hence the wait.
        Sdk.await { events.takeIf { "presented" in it } }
        page.performClick()
        // started already took the banner's own launch from the queue, so the next started intent
        // is the one the click fired.
        assertEquals("swipeto://quiz", shadowOf(app).nextStartedActivity.dataString)
        assertTrue(activity.isFinishing)
        // dismissed on close: not shown again
        Injector.showBanner(banner, true)
        // generateSequence stops at the first null, so this empties the queue of started intents
        // and checks that none of them opens a banner.
        assertTrue(generateSequence { shadowOf(app).nextStartedActivity }.none { it.component?.className == BannerActivity::class.java.name })
    }

    @Test
    fun bannerWithATriggerIsShownWhenItsEventIsTracked() {
        Sdk.await { Injector.getBanners().firstOrNull() }
        Tracker.send(com.ixlera.sdk.event.model.CustomEvent("quiz.open", "quiz_opened"))
        // No assertion follows: the test depends on this lookup failing when no banner screen is
        // launched after the tracked event.
        started(BannerActivity::class.java)
    }

    @Test
    fun newWalkthroughIsShownOnLoadWithItsPagesAndClosesOnBack() {
        val activity = Robolectric.buildActivity(WalkthroughActivity::class.java, started(WalkthroughActivity::class.java)).setup().get()
        assertEquals(2, activity.findViewById<InfiniteLoopViewPager>(R.id.pager)!!.adapter!!.count)
        assertEquals(2, activity.findViewById<IndicatorsLayout>(R.id.indicators)!!.childCount)
        // a looping pager tells its listeners that the first real page is selected
        val selected = mutableListOf<Int>()
        val looping = InfiniteLoopViewPager(activity).apply { setIsLoopEnabled(true) }
        // The listener is added before the adapter, so a selection made while the adapter is set
        // is recorded.
        looping.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) { selected.add(position) }
        })
        looping.adapter = object : InfinitePagerAdapter<String>(activity.supportFragmentManager, true, mutableListOf("first", "second")) {
            override fun getCount() = 4
            override fun getItem(position: Int) = Fragment()
        }
        assertEquals(listOf(0), selected)
        activity.onBackPressed()
        assertTrue(activity.isFinishing)
        // Flushing sends the queued campaign events before the received list is read.
        Tracker.flush()
        val closed = Sdk.await { Sdk.received("mobileCampaign.closed").lastOrNull() }
        assertEquals("Welcome", closed.get("label").asString)
        assertTrue(Sdk.received("mobileCampaign.view").any { it.get("label").asString == "Welcome" })
    }

    private fun started(cls: Class<*>) = Sdk.await {
        // Each nextStartedActivity call removes an intent, so intents before the match are dropped
        // and a later call finds only what is still queued.
        generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull { it.component?.className == cls.name }
    }
}
