// Stand-in for Armadillo's player state (com.scribd:armadillo, not served by any registry); the
// playback info is null while nothing has been given to play.
package com.scribd.armadillo.models;

import androidx.annotation.Nullable;

public final class ArmadilloState {
    @Nullable private final PlaybackInfo playbackInfo;

    public ArmadilloState(@Nullable PlaybackInfo playbackInfo) {
        this.playbackInfo = playbackInfo;
    }

    @Nullable
    public PlaybackInfo getPlaybackInfo() {
        return playbackInfo;
    }
}
