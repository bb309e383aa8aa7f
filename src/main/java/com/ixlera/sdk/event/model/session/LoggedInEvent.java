package com.ixlera.sdk.event.model.session;

import com.ixlera.sdk.event.Event;
import com.ixlera.sdk.event.TrackerParams;

/**
 * An event that is created to track a client login custom event
 *
 */
public final class LoggedInEvent extends Event {

    /**
     * Convenience form that sends the login event with no tracker params.
     */
    public LoggedInEvent(String label) {
        this(label, null);
    }

    /**
     * @param label         label of clients login custom event
     * @param trackerParams tracker params for login custom event
     */
    public LoggedInEvent(String label, TrackerParams trackerParams) {
        super("custom", "client.login", label, trackerParams);
    }
}
