/*
 * Builds playback notifications in two steps. createNotificationBuilder wraps a config and context
 * in the provider imported as PlaybackNotificationBuilderImpl. buildNotification then initializes
 * PlaybackNotificationManager with a context and creates the PlaybackNotification from that
 * builder.
 */
package app.playback.notification

import android.content.Context
import app.resources2.NotificationConfig
import app.resources2.PlaybackNotificationProvider as PlaybackNotificationBuilderImpl
import notification.PlaybackNotification
import notification.PlaybackNotificationManager

/**
 * Creates playback notification builders and the notifications built from them.
 */
internal object PlaybackNotificationFactory {

    fun createNotificationBuilder(
        context: Context,
        config: NotificationConfig
    ): PlaybackNotificationBuilderImpl {
        return PlaybackNotificationBuilderImpl(
            config = config,
            context = context
        )
    }

    fun buildNotification(
        context: Context,
        playbackNotificationBuilderImpl: PlaybackNotificationBuilderImpl
    ): PlaybackNotification {
        // initialize runs on every call, right before create.
        PlaybackNotificationManager.initialize(context)
        return PlaybackNotificationManager.create(
            builder = playbackNotificationBuilderImpl
        )
    }
}
