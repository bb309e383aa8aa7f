/*
 * Sends a share as a "custom" event with action "client.shared", the message as label and null
 * params by default.
 */
package com.ixlera.sdk.event.model.interaction;

import com.ixlera.sdk.event.Event;
import com.ixlera.sdk.event.TrackerParams;

public final class SharedEvent extends Event {

    public SharedEvent(String message) {
        this(message, null);
    }

    public SharedEvent(String message, TrackerParams params) {
        super("custom", "client.shared", message, params);
    }
}
