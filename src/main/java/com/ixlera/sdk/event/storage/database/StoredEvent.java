/*
 * Immutable pairing of a database row id with the event read from that row; remove and removeAll
 * delete by this id.
 */
package com.ixlera.sdk.event.storage.database;

import com.ixlera.sdk.event.Event;

public final class StoredEvent {
    private final Event event;
    private final long id;

    public StoredEvent(long id, Event event) {
        this.id = id;
        this.event = event;
    }

    public Event getEvent() {
        return this.event;
    }

    public long getId() {
        return this.id;
    }
}
