package com.ixlera.sdk.core.types.enums;

/**
 * How much auto-tracking does: screens only (SIMPLE) or also the views on them (FINE).
 */
public enum TrackMode {
    /**
     * SIMPLE is the default in TrackerAutoTrackingSettings.
     */
    SIMPLE,
    FINE
}
