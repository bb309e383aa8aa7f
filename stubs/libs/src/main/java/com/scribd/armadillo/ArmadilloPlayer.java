// Stand-in for Armadillo's audio player (com.scribd:armadillo, not served by any registry). It hands
// the playing on to a served ExoPlayer and publishes the player's state (playing or not, position,
// duration) through an Rx observable, while playing every half second. The media-browse controller
// the app gives is kept for the browser side. While an item is loaded, the notification that the app's
// builder builds is posted (again when playing starts or stops) on the builder's channel.
package com.scribd.armadillo;

import android.content.Context;
import android.os.Handler;
import android.support.v4.media.session.MediaSessionCompat;
import androidx.core.app.NotificationChannelCompat;
import androidx.core.app.NotificationManagerCompat;
import android.support.v4.media.MediaBrowserCompat.MediaItem;
import androidx.annotation.Nullable;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.Player;
import com.scribd.armadillo.mediaitems.ArmadilloMediaBrowse;
import com.scribd.armadillo.models.ArmadilloState;
import com.scribd.armadillo.models.AudioPlayable;
import com.scribd.armadillo.models.Chapter;
import com.scribd.armadillo.models.PlaybackInfo;
import com.scribd.armadillo.models.PlaybackProgress;
import com.scribd.armadillo.models.PlaybackState;
import com.scribd.armadillo.playback.PlaybackNotificationBuilder;
import com.scribd.armadillo.time.Interval;
import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;
import java.util.List;

public class ArmadilloPlayer {
    /** The app's answers to an outside media browser. */
    public interface MediaBrowseController {
        boolean authorizeExternalClient(ArmadilloMediaBrowse.ExternalClient client);

        MediaItem getRoot();

        ArmadilloMediaBrowse.AuthorizationStatus getAuthorizationStatus();

        List<MediaItem> getChildren(String parentId);

        @Nullable
        MediaItem search(@Nullable String query, boolean fallback);

        boolean isItemPlayable(String mediaId);

        @Nullable
        MediaItem getItem(String mediaId);

        @Nullable
        MediaItem playItem(String mediaId, boolean controls);
    }

    private static final long PROGRESS_INTERVAL_MS = 500;

    private final ExoPlayer exoPlayer;
    private final Handler handler;
    private final BehaviorSubject<ArmadilloState> states = BehaviorSubject.createDefault(new ArmadilloState(null));
    private final Runnable progressTick = this::publish;
    @Nullable private AudioPlayable playable;
    @Nullable private MediaBrowseController mediaBrowseController;
    private final PlaybackNotificationBuilder notificationBuilder;
    private final NotificationManagerCompat notifications;
    private final MediaSessionCompat session;
    @Nullable private Boolean notifiedPlaying;

    public ArmadilloPlayer(Context context, PlaybackNotificationBuilder notificationBuilder) {
        this.notificationBuilder = notificationBuilder;
        notifications = NotificationManagerCompat.from(context);
        notifications.createNotificationChannel(new NotificationChannelCompat.Builder(
                notificationBuilder.getChannelId(), NotificationManagerCompat.IMPORTANCE_LOW).setName("Playback").build());
        session = new MediaSessionCompat(context, "armadillo");
        exoPlayer = new ExoPlayer.Builder(context).build();
        handler = new Handler(exoPlayer.getApplicationLooper());
        exoPlayer.addListener(new Player.Listener() {
            @Override
            public void onEvents(Player player, Player.Events events) {
                publish();
            }
        });
    }

    public void beginPlayback(AudioPlayable audioPlayable) {
        playable = audioPlayable;
        notifiedPlaying = null;
        exoPlayer.setMediaItem(com.google.android.exoplayer2.MediaItem.fromUri(audioPlayable.getRequest().getUrl()));
        exoPlayer.prepare();
        exoPlayer.setPlayWhenReady(true);
        publish();
    }

    public Observable<ArmadilloState> getArmadilloStateObservable() {
        return states;
    }

    /** Seeks to a percent (0 to 100) of the chapter being played. */
    public void seekWithinChapter(int percent) {
        if (playable == null || playable.getChapters().isEmpty()) {
            return;
        }
        long position = exoPlayer.getCurrentPosition();
        Chapter current = playable.getChapters().get(0);
        for (Chapter chapter : playable.getChapters()) {
            if (chapter.startTime.inMilliseconds().getLongValue() <= position) {
                current = chapter;
            }
        }
        long start = current.startTime.inMilliseconds().getLongValue();
        exoPlayer.seekTo(start + current.duration.inMilliseconds().getLongValue() * percent / 100);
        publish();
    }

    public float getPlaybackSpeed() {
        return exoPlayer.getPlaybackParameters().speed;
    }

    public void setMuted(boolean muted) {
        exoPlayer.setVolume(muted ? 0f : 1f);
    }

    public void setPlaybackSpeed(float speed) {
        exoPlayer.setPlaybackSpeed(speed);
    }

    public void stopPlayback() {
        playable = null;
        exoPlayer.stop();
        exoPlayer.clearMediaItems();
        publish();
    }

    public void playOrPause() {
        exoPlayer.setPlayWhenReady(!exoPlayer.getPlayWhenReady());
    }

    /**
     * The controller is only stored and nothing in this stub reads it, so no outside media browser
     * gets an answer, unlike Armadillo, which answers outside browsing clients through this
     * controller.
     */
    public void enableExternalMediaBrowsing(MediaBrowseController controller) {
        mediaBrowseController = controller;
    }

    private void publish() {
        handler.removeCallbacks(progressTick);
        if (playable == null) {
            notifications.cancel(notificationBuilder.getNotificationId());
            states.onNext(new ArmadilloState(null));
            return;
        }
        if (!Boolean.valueOf(exoPlayer.isPlaying()).equals(notifiedPlaying)) {
            notifiedPlaying = exoPlayer.isPlaying();
            notifications.notify(notificationBuilder.getNotificationId(),
                    notificationBuilder.build(playable, 0, notifiedPlaying, session.getSessionToken()));
        }
        long duration = exoPlayer.getDuration();
        PlaybackProgress progress = new PlaybackProgress(
                Interval.milliseconds(exoPlayer.getCurrentPosition()),
                duration == C.TIME_UNSET ? null : Interval.milliseconds(duration));
        PlaybackState state = exoPlayer.isPlaying() ? PlaybackState.PLAYING : PlaybackState.PAUSED;
        states.onNext(new ArmadilloState(new PlaybackInfo(state, progress)));
        if (exoPlayer.isPlaying()) {
            handler.postDelayed(progressTick, PROGRESS_INTERVAL_MS);
        }
    }
}
