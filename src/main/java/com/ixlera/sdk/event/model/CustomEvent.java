package com.ixlera.sdk.event.model;

import com.ixlera.sdk.core.types.enums.HostApplicationType;
import com.ixlera.sdk.core.utils.HostApplicationUtils;
import com.ixlera.sdk.event.Event;
import com.ixlera.sdk.event.TrackerParams;

public final class CustomEvent extends Event {
    public CustomEvent(String str, String str2) {
        this(str, str2, (TrackerParams) null);
    }

    public CustomEvent(String str, String str2, TrackerParams trackerParams) {
        super("custom", str, str2, trackerParams);
    }

    public CustomEvent(String str, String str2, String str3, TrackerParams trackerParams) {
        // Only React Native hosts may supply their own type; all others are forced to "custom".
        super(HostApplicationUtils.HostApplicationInfo.hostApplicationType != HostApplicationType.REACT_NATIVE ? "custom" : str, str2, str3, trackerParams);
    }
}
