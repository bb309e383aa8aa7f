/*
 * Builds custom tracking events on the base event, passing action, label and optional tracker
 * params straight through.
 */
package com.ixlera.sdk.event.model;

import com.ixlera.sdk.core.types.enums.HostApplicationType;
import com.ixlera.sdk.core.utils.HostApplicationUtils;
import com.ixlera.sdk.event.Event;
import com.ixlera.sdk.event.TrackerParams;

public final class CustomEvent extends Event {
    public CustomEvent(String action, String label) {
        this(action, label, (TrackerParams) null);
    }

    public CustomEvent(String action, String label, TrackerParams trackerParams) {
        super("custom", action, label, trackerParams);
    }

    public CustomEvent(String type, String action, String label, TrackerParams trackerParams) {
        // The caller's type is kept only when the host application type is REACT_NATIVE; any other
        // host gets "custom", the same as the shorter constructors.
        super(HostApplicationUtils.HostApplicationInfo.hostApplicationType != HostApplicationType.REACT_NATIVE ? "custom" : type, action, label, trackerParams);
    }
}
