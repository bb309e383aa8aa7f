package com.ixlera.sdk.event.model.session;

import com.ixlera.sdk.event.Event;
import com.ixlera.sdk.event.TrackerParams;

/**
 * An event that is created to track a client logout custom event
 *
 */
public final class LoggedOutEvent extends Event {

    public LoggedOutEvent(String label) {
        this(label, null);
    }

    /**
     * @param label         label of clients logout custom event
     * @param trackerParams tracker params for logout custom event
     */
    public LoggedOutEvent(String label, TrackerParams trackerParams) {
        // Action "client.logout" pairs with "client.login"; both use the "custom" type and take
        // the label as given.
        super("custom", "client.logout", label, trackerParams);
    }
}
