package com.ixlera.sdk.event.model.session;

import com.ixlera.sdk.event.Event;
import com.ixlera.sdk.event.TrackerParams;

/**
 * An event that is created to track a client register custom event
 *
 */
public final class RegisteredEvent extends Event {

    public RegisteredEvent(String label) {
        this(label, null);
    }

    /**
     * @param label         label of clients register custom event
     * @param trackerParams tracker params for register custom event
     */
    public RegisteredEvent(String label, TrackerParams trackerParams) {
        // Action "client.register" under type "custom"; passing null tracker params is allowed via
        // the one-argument constructor.
        super("custom", "client.register", label, trackerParams);
    }
}
