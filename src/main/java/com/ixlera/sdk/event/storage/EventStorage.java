/*
 * Persistent event queue that stores events, returns batches of stored entries with their ids, and
 * deletes them once they are handled.
 */
package com.ixlera.sdk.event.storage;

import com.ixlera.sdk.event.Event;
import com.ixlera.sdk.event.storage.database.StoredEvent;

import java.util.List;

public interface EventStorage {
    boolean add(Event event);

    long count();

    List<StoredEvent> getBatch(int i);

    void remove(StoredEvent storedEvent);

    void removeAll(List<StoredEvent> list);

    void clear();
}
