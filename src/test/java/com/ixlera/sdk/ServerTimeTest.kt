/*
 * Checks that Date values are adjusted to server time once the sync reports it is synced, and that
 * adjustToServerTime returns null after a time-change broadcast.
 */
package com.ixlera.sdk

import android.app.Application
import android.content.Intent
import android.os.Looper
import com.ixlera.sdk.core.Ixlera
import com.ixlera.sdk.core.security.ServerTimeSync
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.util.Date

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, shadows = [ShadowJobIntentService::class])
class ServerTimeTest {
    @Test
    fun eventTimesFollowTheServerClockUntilTheDeviceClockIsChanged() {
        Sdk.start()
        val sync = ServerTimeSync.getInstance()
        // takeIf turns the Boolean into null until it becomes true, which is the form Sdk.await is
        // given. The first assertion therefore runs only after the sync reports being synced.
        Sdk.await { sync.isSynced.takeIf { it } }
        assertNotNull(sync.adjustToServerTime(Date()))
        Ixlera.getApplicationContext().sendBroadcast(Intent(Intent.ACTION_TIME_CHANGED))
        // The broadcast is delivered through the main looper. Idling it runs the receivers before
        // the second check, which would otherwise see the state from before the change.
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(sync.adjustToServerTime(Date()))
    }
}
