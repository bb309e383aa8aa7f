/*
 * Runs the tracker against the service started by Sdk.start, and each test first waits for the
 * application-started event to arrive. Events go in through Tracker.send and are held in
 * DatabaseEventStorage, and the tests call Tracker.flush to push them out. Sdk.received then lists
 * what the service got under an action name. Sdk.await is given a block that yields null until its
 * condition holds, and it returns that block's value, so a test can assert on the received events.
 */
package com.ixlera.sdk

import android.app.Application
import androidx.fragment.app.FragmentActivity
import com.ixlera.sdk.event.Tracker
import com.ixlera.sdk.event.model.CustomEvent
import com.ixlera.sdk.event.storage.database.DatabaseEventStorage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The tracker's jobs: events stored and sent in batches, auto-tracking, crash reports. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, shadows = [ShadowJobIntentService::class])
class TrackerTest {
    @Before
    fun setUp() {
        Sdk.start()
        // The batch test's exact count of 3 relies on this wait having let the start event leave
        // the database first.
        Sdk.await { Sdk.received("client.applicationStarted").takeIf { it.isNotEmpty() } }
    }

    @Test
    fun eventsWaitInTheDatabaseUntilFlushedInOneBatch() {
        // The nanoTime suffix gives every run its own action, so received() matches only this
        // test's events and not those of earlier tests in the same JVM.
        val action = "test.view.${System.nanoTime()}"
        repeat(3) { Tracker.send(CustomEvent(action, "label $it")) }
        // fewer than the minimum batch: kept in the database
        Sdk.await { DatabaseEventStorage.getInstance().count().takeIf { it == 3L } }
        assertTrue(Sdk.received(action).isEmpty())
        // flush sends even below the minimum batch, so afterwards the service holds all three and
        // the database count falls to 0.
        Tracker.flush()
        Sdk.await { Sdk.received(action).takeIf { it.size == 3 } }
        Sdk.await { DatabaseEventStorage.getInstance().count().takeIf { it == 0L } }
    }

    @Test
    fun shownScreenIsTrackedAutomatically() {
        // setup() takes the activity through create, start and resume, so the screen view comes
        // without any tracker call from the test.
        Robolectric.buildActivity(FragmentActivity::class.java).setup()
        Tracker.flush()
        val views = Sdk.await { Sdk.received("screen.view").takeIf { it.isNotEmpty() } }
        // last() is used because screen views from earlier activities in this JVM may also have
        // been received.
        assertEquals(FragmentActivity::class.java.name, views.last().get("label").asString)
    }

    @Test
    fun crashIsReportedThenHandedToThePlatform() {
        val crash = IllegalStateException("boom")
        // platformCrashes collects what the handler hands on to the platform. Clearing it removes
        // crashes from earlier tests.
        Sdk.platformCrashes.clear()
        // Calling the default handler directly, instead of throwing, keeps the test thread alive
        // while going through the same reporting path.
        Thread.getDefaultUncaughtExceptionHandler()!!.uncaughtException(Thread.currentThread(), crash)
        // The exact list shows the crash was handed on once, as the same object.
        assertEquals(listOf(crash), Sdk.platformCrashes)
        Tracker.flush()
        val reports = Sdk.await { Sdk.received("client.applicationCrashed").takeIf { it.isNotEmpty() } }
        // The exception field holds the class name alone; the message "boom" is not part of it.
        assertEquals("java.lang.IllegalStateException", reports.last().getAsJsonObject("params").get("exception").asString)
        // a crash without a message is reported under its class alone
        Thread.getDefaultUncaughtExceptionHandler()!!.uncaughtException(Thread.currentThread(), IllegalArgumentException())
        Tracker.flush()
        // Waiting for more reports than before keeps the earlier crash's report from satisfying
        // this wait.
        val more = Sdk.await { Sdk.received("client.applicationCrashed").takeIf { it.size > reports.size } }
        assertEquals("java.lang.IllegalArgumentException", more.last().getAsJsonObject("params").get("exception").asString)
    }
}
