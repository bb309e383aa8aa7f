package com.ixlera.sdk.core.settings;

import com.ixlera.sdk.core.types.enums.TrackMode;

import java.util.ArrayList;
import java.util.List;

public class TrackerAutoTrackingSettings {
    public boolean enabled = true;
    /**
     * Screen and view classes whose auto-tracking events are not sent.
     */
    public List<Class<?>> excludedClasses = new ArrayList<>();
    /**
     * SIMPLE by default, so only screens are tracked unless this is set to FINE.
     */
    public TrackMode trackMode = TrackMode.SIMPLE;

    public TrackMode getTrackMode() {
        return trackMode;
    }
}
