/*
 * Tracker batching and flush options, plus nested auto-tracking and declarative-tracking settings;
 * the setters clamp their input, but the public fields can still be assigned directly without
 * clamping.
 */
package com.ixlera.sdk.core.settings;

public class TrackerSettings {
    public boolean isBackendTimeSyncRequired = true;
    public int minBatchSize = 10;
    public int maxBatchSize = 100;
    public int autoFlushTimeout = 5000;
    public TrackerAutoTrackingSettings autoTracking = new TrackerAutoTrackingSettings();
    public TrackerDeclarativeTrackingSettings tracking = new TrackerDeclarativeTrackingSettings();

    public void setAutoFlushTimeout(int i) {
        // Floor of 50 ms: 10 becomes 50.
        this.autoFlushTimeout = Math.max(i, 50);
    }

    public void setMaximumBatchSize(int i) {
        // Clamped to 1..100: 0 gives 1 and 500 gives 100.
        this.maxBatchSize = Math.min(Math.max(i, 1), 100);
    }

    public void setMinimumBatchSize(int i) {
        // Uses the same 1..100 clamp as the maximum; the setters do not compare the minimum
        // against the maximum.
        this.minBatchSize = Math.min(Math.max(i, 1), 100);
    }
}
