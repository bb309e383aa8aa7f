// Stand-in for the ExoPlayer cast extension's CastPlayer (com.google.android.exoplayer2:extension-cast,
// not served by any registry). Plain: no cast device is ever available, so the player stays idle with
// an empty playlist, never reports a session and loads nothing.
package com.google.android.exoplayer2.ext.cast;

import android.os.Looper;
import androidx.annotation.Nullable;
import com.google.android.exoplayer2.SimpleBasePlayer;
import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.framework.CastContext;

public final class CastPlayer extends SimpleBasePlayer {
    private final CastContext castContext;
    @Nullable private SessionAvailabilityListener sessionAvailabilityListener;

    public CastPlayer(CastContext castContext) {
        super(Looper.getMainLooper());
        this.castContext = castContext;
    }

    public boolean isCastSessionAvailable() {
        // This is always false here, whereas ExoPlayer's CastPlayer reports whether a cast session
        // is connected.
        return false;
    }

    public void setSessionAvailabilityListener(@Nullable SessionAvailabilityListener listener) {
        sessionAvailabilityListener = listener;
    }

    /** Loads nothing: there is no cast session to load into. */
    public void loadItem(MediaInfo mediaInfo, long positionMs) {}

    @Override
    protected State getState() {
        return new State.Builder().build();
    }
}
