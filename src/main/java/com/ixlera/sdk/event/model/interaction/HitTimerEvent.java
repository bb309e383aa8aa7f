/*
 * Creates a "custom" event with action "client.hitTimer", labelled by the event name; the short
 * constructor passes null params.
 */
package com.ixlera.sdk.event.model.interaction;

import com.ixlera.sdk.event.Event;
import com.ixlera.sdk.event.TrackerParams;

public final class HitTimerEvent extends Event {

    public HitTimerEvent(String eventName) {
        this(eventName, null);
    }

    public HitTimerEvent(String eventName, TrackerParams params) {
        super("custom", "client.hitTimer", eventName, params);
    }
}
