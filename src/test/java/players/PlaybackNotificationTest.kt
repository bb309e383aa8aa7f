package players

import android.app.Application
import android.app.NotificationManager
import android.support.v4.media.session.MediaSessionCompat
import androidx.test.core.app.ApplicationProvider
import app.di5.MainIntentFactory
import app.playback.notification.PlaybackNotificationFactory
import co.dalmelor.tvpteen.android.ui.MainActivity
import com.scribd.armadillo.models.AudioPlayable
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The audio playback notification, built as the player's notification builder builds it: tapping it opens the main screen. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PlaybackNotificationTest {
    @Test
    fun notificationOpensTheMainActivity() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val builder = PlaybackNotificationFactory.createNotificationBuilder(app, MainIntentFactory.createMainIntent(app))
        val item = AudioPlayable(7, "Audio", AudioPlayable.MediaRequest.createHttpUri("http://127.0.0.1:8089/media/audio/7.mp3"), emptyList())
        PlaybackNotificationFactory.buildNotification(app, builder).post(item, 0, true, MediaSessionCompat(app, "test").sessionToken)
        val manager = app.getSystemService(NotificationManager::class.java)!!
        val posted = shadowOf(manager).getNotification(builder.notificationId)
        assertEquals("Audio", posted.extras.getString("android.title"))
        assertEquals(builder.channelId, manager.getNotificationChannel(builder.channelId).id)
        assertEquals(MainActivity::class.java.name, shadowOf(posted.contentIntent).savedIntent.component!!.className)
    }
}
