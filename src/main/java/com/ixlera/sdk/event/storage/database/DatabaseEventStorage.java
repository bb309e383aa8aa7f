/*
 * Keeps tracker events in the TrackerEvent SQLite table through one lazily created shared
 * instance. Events are turned into rows by EventMapper using the shared Gson. Before inserting,
 * add either clears earlier application-start events or checks the event against the first batch
 * of stored rows and drops exact duplicates. Reads rebuild events from cursors, and deletes
 * address rows by their _id.
 */
package com.ixlera.sdk.event.storage.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.google.gson.Gson;
import com.ixlera.sdk.core.Ixlera;
import com.ixlera.sdk.core.api.DefaultApiConfiguration;
import com.ixlera.sdk.core.utils.LogHelper;
import com.ixlera.sdk.core.utils.Logger2;
import com.ixlera.sdk.event.Event;
import com.ixlera.sdk.event.storage.EventStorage;
import com.ixlera.sdk.event.storage.database.mapper.EventMapper;

import java.util.List;

public class DatabaseEventStorage implements EventStorage {
    private static DatabaseEventStorage instance;
    private final Gson gson;
    private final SQLiteDatabase database;

    private DatabaseEventStorage() {
        this.gson = DefaultApiConfiguration.getInstance().getGson();
        // The writable database is opened once here and held for the instance's lifetime.
        this.database = new EventDatabaseHelper().getWritableDatabase();
    }

    public static EventStorage getInstance() {
        if (instance == null) {
            instance = new DatabaseEventStorage();
        }
        return instance;
    }

    @Override
    public boolean add(Event event) {
        // An application-start event skips the duplicate check; any other event is inserted only
        // if isUnique finds no equal copy.
        if (!removeStartedEvents(event) && !isUnique(event)) {
            return false;
        }
        ContentValues contentValues = EventMapper.toContentValues(event, this.gson);
        long insert = this.database.insert("TrackerEvent", null, contentValues);
        Logger2.debug("Event:\n" + event + "\nwas added successfully!");
        LogHelper.logObject(this, "Event with id " + insert + " was added: " + event);
        // insert returns the new row id or -1 on error, so false means either a duplicate or a
        // failed insert.
        return insert != -1;
    }

    @Override
    public long count() {
        Cursor cursor = this.database.query("TrackerEvent", null, null, null, null, null, null);
        try {
            cursor.moveToNext();
            // getCount is the number of rows the query returned, whatever the cursor position, so
            // an empty table gives 0.
            int count = cursor.getCount();
            return (long) count;
        } finally {
            cursor.close();
        }
    }

    public List<StoredEvent> getAll() {
        return EventMapper.fromCursor(this.database.query("TrackerEvent", null, null, null, null, null, null), this.gson);
    }

    private boolean isUnique(Event event) {
        // The candidate is round-tripped through Gson so its params compare like rows read back,
        // where an int 5 becomes the double 5.0 on both sides.
        Event copyEvent = EventMapper.copyEvent(this.gson, event);
        // Only the first minBatchSize rows the query returns are compared, so an equal event
        // stored beyond them is not found.
        for (StoredEvent storedEvent : getBatch(Ixlera.settings.tracker.minBatchSize)) {
            if (copyEvent.equals(storedEvent.getEvent())) {
                LogHelper.logObject(this, "Event is duplicated");
                return false;
            }
        }
        LogHelper.logObject(this, "Event is unique");
        return true;
    }

    // An application start replaces the stored ones and skips the duplicate check.
    private boolean removeStartedEvents(Event event) {
        String action = event.getAction();
        // Every stored start event is deleted one by one before the new one is inserted, leaving
        // only the newest in the table.
        if (action != null && action.equals("client.applicationStarted")) {
            for (StoredEvent storedEvent : getAll()) {
                Event storedEventData = storedEvent.getEvent();
                if (storedEventData != null) {
                    String storedAction = storedEventData.getAction();
                    if (storedAction != null && storedAction.equals("client.applicationStarted")) {
                        remove(storedEvent);
                    }
                }
            }
            // true tells add to insert without the duplicate check, even when nothing was removed.
            return true;
        }
        return false;
    }

    @Override
    public List<StoredEvent> getBatch(int i) {
        // The size becomes a LIMIT clause, so 20 gives LIMIT 20; no ordering is given.
        return EventMapper.fromCursor(this.database.query("TrackerEvent", null, null, null, null, null, null, Integer.toString(i)), this.gson);
    }

    @Override
    public void remove(StoredEvent storedEvent) {
        // A count of 0 means no row had that _id, which is only logged as a warning.
        if (this.database.delete("TrackerEvent", "_id = " + storedEvent.getId(), null) > 0) {
            LogHelper.logObject(this, "Removing event with id: " + storedEvent.getId() + " succeeded");
        } else {
            LogHelper.logWarningObject(this, "Removing event with id: " + storedEvent.getId() + " failed");
        }
    }

    @Override
    public void removeAll(List<StoredEvent> list) {
        // All deletes run in one transaction; if a delete throws, endTransaction runs without
        // setTransactionSuccessful and the earlier deletes in the batch are rolled back.
        this.database.beginTransaction();
        try {
            for (StoredEvent storedEvent : list) {
                this.database.delete("TrackerEvent", "_id = " + storedEvent.getId(), null);
            }
            this.database.setTransactionSuccessful();
            LogHelper.logObject(this, "Removing events succeeded");
        }
        finally {
            this.database.endTransaction();
            LogHelper.logObject(this, "Removing events finished.");
        }
    }

    @Override
    public void clear() {
        this.database.beginTransaction();
        try {
            // A null where clause removes every row.
            this.database.delete("TrackerEvent", null, null);
            this.database.setTransactionSuccessful();
            LogHelper.logObject(this, "Removing events succeeded.");
        } finally {
            this.database.endTransaction();
            LogHelper.logObject(this, "Removing events finished.");
        }
    }
}
