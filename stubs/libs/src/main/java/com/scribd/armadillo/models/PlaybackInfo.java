// Stand-in for Armadillo's playback info (com.scribd:armadillo, not served by any registry).
package com.scribd.armadillo.models;

public final class PlaybackInfo {
    private final PlaybackState playbackState;
    private final PlaybackProgress progress;

    public PlaybackInfo(PlaybackState playbackState, PlaybackProgress progress) {
        this.playbackState = playbackState;
        this.progress = progress;
    }

    public PlaybackState getPlaybackState() {
        return playbackState;
    }

    public PlaybackProgress getProgress() {
        return progress;
    }
}
