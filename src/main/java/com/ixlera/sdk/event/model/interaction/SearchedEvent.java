/*
 * Sends a search as a "custom" event with action "client.search", the query text as label and null
 * params by default.
 */
package com.ixlera.sdk.event.model.interaction;

import com.ixlera.sdk.event.Event;
import com.ixlera.sdk.event.TrackerParams;

public final class SearchedEvent extends Event {

    public SearchedEvent(String query) {
        this(query, null);
    }

    public SearchedEvent(String query, TrackerParams params) {
        super("custom", "client.search", query, params);
    }
}
