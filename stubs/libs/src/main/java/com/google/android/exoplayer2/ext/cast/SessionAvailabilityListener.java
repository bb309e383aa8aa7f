// Stand-in for the ExoPlayer cast extension's SessionAvailabilityListener
// (com.google.android.exoplayer2:extension-cast, not served by any registry).
package com.google.android.exoplayer2.ext.cast;

public interface SessionAvailabilityListener {
    void onCastSessionAvailable();

    void onCastSessionUnavailable();
}
