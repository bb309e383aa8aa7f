package com.ixlera.sdk.core.settings;

public class TrackerDeclarativeTrackingSettings {
    /**
     * Whether events the app sends itself are tracked.
     */
    public boolean enabled = true;
}
