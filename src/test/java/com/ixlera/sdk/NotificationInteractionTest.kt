/*
 * Before each test, a push is received through PushMessagingService and awaited in the
 * NotificationManager; the tests then act on it with a tap, a dismissal or a button. Robolectric
 * keeps the intents behind each PendingIntent. A test can read the link from the first intent and
 * start the receiver activity that the second names, or send a hand-built broadcast straight to a
 * receiver. Each action is checked by the activity it starts, by the event awaitTracked sees reach
 * the server, or by both.
 */
package com.ixlera.sdk

import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import com.ixlera.sdk.core.Ixlera
import com.ixlera.sdk.event.Tracker
import com.ixlera.sdk.injector.net.model.ActionType
import com.ixlera.sdk.injector.receiver.ActionButtonClickReceiver
import com.ixlera.sdk.injector.receiver.NotificationActionButtonClickReceiver
import com.ixlera.sdk.injector.receiver.NotificationClickReceiver
import com.ixlera.sdk.injector.receiver.NotificationDismissReceiver
import com.ixlera.sdk.injector.receiver.NotificationOpenedReceiver
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import push.messaging.PushMessagingService

/** What a tap on a shown push (or its button) or its dismissal does. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, shadows = [ShadowJobIntentService::class])
class NotificationInteractionTest {
    private lateinit var shown: Notification
    private val app get() = Ixlera.getApplicationContext() as Application

    @Before
    fun setUp() {
        Sdk.start()
        // The push comes from PushTest.message: unencrypted, titled Quiz time, with one Play
        // button.
        Robolectric.buildService(PushMessagingService::class.java).get()
            .onMessageReceived(PushTest.message(PushTest.notificationContent("Quiz time"), encrypted = false))
        val manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // singleOrNull waits for exactly one notification; a second shown one would keep the wait
        // going until the timeout.
        shown = Sdk.await { shadowOf(manager).allNotifications.singleOrNull() }
    }

    @Test
    fun openingThePushOpensItsLinkAndTracksTheClick() {
        // The content intent holds two intents: the first carries the link and campaign source,
        // and the second is started here as NotificationOpenedReceiver.
        val intents = shadowOf(shown.contentIntent).savedIntents
        assertEquals("swipeto://quiz", intents[0].dataString)
        assertEquals("summer", intents[0].getStringExtra("campaignSource"))
        Robolectric.buildActivity(NotificationOpenedReceiver::class.java, intents[1]).setup()
        awaitTracked("push.click")
    }

    @Test
    fun clickBroadcastStartsTheLinkAndTracksTheClick() {
        val open = shadowOf(shown.contentIntent).savedIntents[1]
        // The broadcast copies the opener's extras and adds a DEEP_LINK action with its link and
        // data.
        val click = Intent(app, NotificationClickReceiver::class.java).putExtras(open)
            .putExtra("actionType", ActionType.DEEP_LINK).putExtra("actionItem", "swipeto://quiz")
            .putExtra("data", hashMapOf("campaignSource" to "summer"))
        NotificationClickReceiver().onReceive(app, click)
        assertEquals("swipeto://quiz", shadowOf(app).nextStartedActivity.dataString)
        awaitTracked("push.click")
        // a link action without its link starts nothing
        shadowOf(app).clearNextStartedActivities()
        NotificationClickReceiver().onReceive(app, Intent(click).apply { removeExtra("actionItem") })
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun dismissingThePushTracksIt() {
        // The delete intent's saved intent is handed straight to the dismiss receiver.
        NotificationDismissReceiver().onReceive(app, shadowOf(shown.deleteIntent).savedIntent)
        awaitTracked("push.dismiss")
    }

    @Test
    fun buttonOpensItsLinkAndTracksTheButton() {
        // The button's action intent likewise holds the URL to open first and the receiver's
        // intent second.
        val intents = shadowOf(shown.actions[0].actionIntent).savedIntents
        assertEquals("http://127.0.0.1:8089/quiz", intents[0].dataString)
        Robolectric.buildActivity(NotificationActionButtonClickReceiver::class.java, intents[1]).setup()
        val click = awaitTracked("push.button.click")
        assertEquals("Play", click.getAsJsonObject("params").get("actionButtonTitle").asString)
        // Called directly with OPEN_URL and a URL, the receiver starts that URL; without the URL
        // extra it starts nothing.
        ActionButtonClickReceiver().onReceive(app, Intent(intents[1]).putExtra("actionType", ActionType.OPEN_URL).putExtra("actionButtonItem", "http://127.0.0.1:8089/quiz"))
        assertEquals("http://127.0.0.1:8089/quiz", shadowOf(app).nextStartedActivity.dataString)
        shadowOf(app).clearNextStartedActivities()
        ActionButtonClickReceiver().onReceive(app, Intent(intents[1]).putExtra("actionType", ActionType.OPEN_URL))
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun openInAppButtonOpensTheApp() {
        // The replace turns the button's OPEN_URL action into OPEN_IN_APP with no item; the quoted
        // text must match notificationContent exactly, or nothing changes.
        val content = PushTest.notificationContent("Open the app")
            .replace(""""OPEN_URL","item":"http://127.0.0.1:8089/quiz"""", """"OPEN_IN_APP"""")
        Robolectric.buildService(PushMessagingService::class.java).get()
            .onMessageReceived(PushTest.message(content, encrypted = false))
        val manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Two notifications are shown by now, so the wanted one is picked by its title.
        val opened = Sdk.await {
            shadowOf(manager).allNotifications.firstOrNull { it.extras.getString(Notification.EXTRA_TITLE) == "Open the app" }
        }
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        // Only the component is compared: the button's first intent targets the app's launch
        // activity.
        assertEquals(launch.component, shadowOf(opened.actions[0].actionIntent).savedIntents[0].component)
    }

    private fun awaitTracked(action: String): com.google.gson.JsonObject {
        // Counting matches before the flush stops an event from an earlier step from ending the
        // wait; the newest match is returned.
        val before = Sdk.received(action).size
        Tracker.flush()
        return Sdk.await { Sdk.received(action).takeIf { it.size > before }?.last() }
    }
}
