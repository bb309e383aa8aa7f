// Stand-in for Armadillo's playback notification builder (com.scribd:armadillo, not served by any
// registry): the app's side that builds the notification shown while audio plays.
package com.scribd.armadillo.playback;

import android.app.Notification;
import android.support.v4.media.session.MediaSessionCompat;
import com.scribd.armadillo.models.AudioPlayable;

public interface PlaybackNotificationBuilder {
    String getChannelId();

    int getNotificationId();

    Notification build(AudioPlayable audioPlayable, int actions, boolean isPlaying, MediaSessionCompat.Token token);
}
