/*
 * Builds the media-style playback notification for the player library on a fixed channel id and
 * notification id. Each build shows the item title, a content intent that opens the activity from
 * NotificationConfig, and three media-button actions: rewind, then play or pause depending on
 * isPlaying, then fast-forward. The notification is ongoing only while playing, so a paused one
 * can be dismissed, and its cancel button sends ACTION_STOP through MediaButtonReceiver. The
 * action objects are created once at construction and reused across builds.
 */
package app.resources2

import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.graphics.BitmapFactory
import android.os.Build
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.media.session.MediaButtonReceiver
import pl.swipeto.R
import com.scribd.armadillo.models.AudioPlayable
import com.scribd.armadillo.playback.PlaybackNotificationBuilder

internal class PlaybackNotificationProvider(
    private val config: NotificationConfig,
    private val context: Context
) : PlaybackNotificationBuilder {

    private val notificationId = 416

    private val channelId = "playback_notification"

    override fun getChannelId(): String = channelId

    override fun getNotificationId(): Int = notificationId

    /**
     * setVisibility(1) is public visibility and setPriority(2) is maximum priority;
     * setShowActionsInCompactView(0, 1, 2) refers to the actions in the order they are added: skip
     * back, play or pause, skip forward.
     */
    override fun build(
        item: AudioPlayable,
        actions: Int,
        isPlaying: Boolean,
        token: MediaSessionCompat.Token
    ): Notification = androidx.core.app.NotificationCompat.Builder(context, getChannelId())
        .setSmallIcon(android.R.drawable.ic_media_play)
        .setContentTitle(item.title)
        .setContentIntent(createContentIntent())
        .setContentText(item.title)
        .setTicker(item.title)
        .setAutoCancel(false)
        .setOnlyAlertOnce(true)
        .setVisibility(1)
        .setPriority(2)
        .addAction(skipBackAction)
        .addAction(if (isPlaying) pauseAction else playAction)
        .addAction(skipForwardAction)
        .setOngoing(isPlaying)
        .setStyle(
            androidx.media.app.NotificationCompat.MediaStyle()
                .setMediaSession(token)
                .setShowActionsInCompactView(0, 1, 2)
                .setCancelButtonIntent(MediaButtonReceiver.buildMediaButtonPendingIntent(context, PlaybackStateCompat.ACTION_STOP))
                .setShowCancelButton(true)
        )
        .setLargeIcon(BitmapFactory.decodeResource(context.resources, R.drawable.ic_logo))
        .build()

    private fun createContentIntent(): PendingIntent {
        // Request code 712 keys this PendingIntent, and FLAG_UPDATE_CURRENT makes a later call
        // replace the extras of a matching existing one.
        return PendingIntent.getActivity(
            context,
            712,
            config.activityIntent(),
            pendingIntentFlags
        )
    }

    /**
     * These properties are declared after the notification builder but are set at construction,
     * before build() can run.
     */
    private val playAction =
        createAction(R.drawable.arm_play, R.string.audio_notification_play_action, PlaybackStateCompat.ACTION_PLAY)

    private val pauseAction =
        createAction(R.drawable.arm_pause, R.string.audio_notification_pause_action, PlaybackStateCompat.ACTION_PAUSE)

    private val skipForwardAction =
        createAction(R.drawable.arm_skipforward, R.string.audio_skip_fwd_action, PlaybackStateCompat.ACTION_FAST_FORWARD)

    private val skipBackAction =
        createAction(R.drawable.arm_skipback, R.string.audio_skip_back_action, PlaybackStateCompat.ACTION_REWIND)

    /**
     * Each action sends a media-button broadcast carrying the given PlaybackStateCompat action.
     */
    private fun createAction(
        @DrawableRes icon: Int,
        @StringRes title: Int,
        action: Long
    ): androidx.core.app.NotificationCompat.Action {
        return androidx.core.app.NotificationCompat.Action(
            icon,
            context.getString(title),
            MediaButtonReceiver.buildMediaButtonPendingIntent(context, action)
        )
    }

    /**
     * Android 12 (S) and later require an explicit mutability flag on PendingIntent, so
     * FLAG_IMMUTABLE is added only there.
     */
    private val pendingIntentFlags: Int
        get() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        } else {
            PendingIntent.FLAG_UPDATE_CURRENT
        }

    private companion object
}
