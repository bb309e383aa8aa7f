/*
 * Creates and posts the media playback notification. initialize must run before create, since
 * create reads the lateinit context it sets. create registers a low-importance channel under the
 * builder's channelId and returns a PlaybackNotification. Each post call then builds the
 * notification and shows it under the builder's notificationId.
 */
package notification

import android.app.Notification
import android.content.Context
import android.support.v4.media.session.MediaSessionCompat
import androidx.core.app.NotificationChannelCompat
import androidx.core.app.NotificationManagerCompat
import com.scribd.armadillo.models.AudioPlayable
import com.scribd.armadillo.playback.PlaybackNotificationBuilder
import pl.swipeto.R

/** The playback notification: what its builder builds, posted under the builder's id on its channel. */
class PlaybackNotification(private val context: Context, private val builder: PlaybackNotificationBuilder) {
    /**
     * A later post with the same notificationId replaces the shown notification. The built
     * notification is returned so the caller can use it too.
     */
    fun post(item: AudioPlayable, actions: Int, isPlaying: Boolean, token: MediaSessionCompat.Token): Notification =
        builder.build(item, actions, isPlaying, token)
            .also { NotificationManagerCompat.from(context).notify(builder.notificationId, it) }
}

/** Keeps the application context and opens each builder's notification channel. */
object PlaybackNotificationManager {
    private lateinit var context: Context

    fun initialize(context: Context) {
        // Only the application context is kept, so this singleton does not hold on to an activity.
        this.context = context.applicationContext
    }

    fun create(builder: PlaybackNotificationBuilder): PlaybackNotification {
        // Runs on every create, with the channel's name taken from string resources.
        NotificationManagerCompat.from(context).createNotificationChannel(
            NotificationChannelCompat.Builder(builder.channelId, NotificationManagerCompat.IMPORTANCE_LOW)
                .setName(context.getString(R.string.playback_notification_channel)).build()
        )
        return PlaybackNotification(context, builder)
    }
}
