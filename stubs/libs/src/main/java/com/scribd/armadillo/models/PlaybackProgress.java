// Stand-in for Armadillo's playback progress (com.scribd:armadillo, not served by any registry): the
// position and the total duration; null where the player does not know them.
package com.scribd.armadillo.models;

import androidx.annotation.Nullable;
import com.scribd.armadillo.time.Interval;

public final class PlaybackProgress {
    @Nullable private final Interval positionInDuration;
    @Nullable private final Interval totalDuration;

    public PlaybackProgress(@Nullable Interval positionInDuration, @Nullable Interval totalDuration) {
        this.positionInDuration = positionInDuration;
        this.totalDuration = totalDuration;
    }

    @Nullable
    public Interval getPositionInDuration() {
        return positionInDuration;
    }

    @Nullable
    public Interval getTotalDuration() {
        return totalDuration;
    }
}
