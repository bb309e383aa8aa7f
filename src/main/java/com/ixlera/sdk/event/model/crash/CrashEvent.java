/*
 * Reports an application crash as a "custom" event with action "client.applicationCrashed" and the
 * crash id as label.
 */
package com.ixlera.sdk.event.model.crash;

import com.ixlera.sdk.event.Event;
import com.ixlera.sdk.event.TrackerParams;

public class CrashEvent extends Event {

    public CrashEvent(String crashId, TrackerParams params) {
        super("custom", "client.applicationCrashed", crashId, params);
    }
}
