/*
 * Converts events to and from TrackerEvent rows. toContentValues flattens an event into columns,
 * with params and client params stored as JSON. fromCursor rebuilds RestoredEvent objects from
 * every remaining cursor row and then closes the cursor. copyEvent makes the same JSON round trip
 * in memory, so a fresh event can be compared with stored ones.
 */
package com.ixlera.sdk.event.storage.database.mapper;

import android.content.ContentValues;
import android.database.Cursor;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixlera.sdk.event.Event;
import com.ixlera.sdk.event.storage.database.StoredEvent;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public final class EventMapper {

    public static ContentValues toContentValues(Event event, Gson gson) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("Type", event.getType());
        contentValues.put("Label", event.getLabel());
        contentValues.put("Action", event.getAction());
        contentValues.put("Params", gson.toJson(event.getParams()));
        contentValues.put("Client", gson.toJson(event.getClientParams()));
        // A null event time leaves Time out of the values, so the column is stored as NULL.
        if (event.getEventTime() != null) {
            contentValues.put("Time", Long.valueOf(event.getEventTime().getTime()));
        }
        return contentValues;
    }

    public static List<StoredEvent> fromCursor(Cursor cursor, Gson gson) {
        ArrayList storedEvents = new ArrayList();
        try {
            while (cursor.moveToNext()) {
                long id = (long) cursor.getInt(cursor.getColumnIndex("_id"));
                String type = cursor.getString(cursor.getColumnIndex("Type"));
                String label = cursor.getString(cursor.getColumnIndex("Label"));
                String action = cursor.getString(cursor.getColumnIndex("Action"));
                Date eventTime = new Date(cursor.getLong(cursor.getColumnIndex("Time")));
                String paramsJson = cursor.getString(cursor.getColumnIndex("Params"));
                String clientParamsJson = cursor.getString(cursor.getColumnIndex("Client"));
                // Gson reads JSON numbers into an Object map as Double, so params restored here
                // hold doubles even if ints were saved.
                HashMap<String, Object> params = (HashMap) gson.fromJson(paramsJson, new TypeToken<HashMap<String, Object>>() {
                }.getType());
                HashMap<String, Object> clientParams = (HashMap) gson.fromJson(clientParamsJson, new TypeToken<HashMap<String, Object>>() {
                }.getType());
                RestoredEvent restoredEvent = new RestoredEvent(type, action, label, params, clientParams, eventTime);
                storedEvents.add(new StoredEvent(id, restoredEvent));
            }
            return storedEvents;
        } finally {
            // The cursor is closed even if a row fails to parse, so callers must not use it after
            // this call.
            cursor.close();
        }
    }

    public static Event copyEvent(Gson gson, Event event) {
        HashMap<String, Object> params = (HashMap) gson.fromJson(gson.toJson(event.getParams()), new TypeToken<HashMap<String, Object>>() {
        }.getType());
        HashMap<String, Object> clientParams = (HashMap) gson.fromJson(gson.toJson(event.getClientParams()), new TypeToken<HashMap<String, Object>>() {
        }.getType());
        // Type, action, label and time are passed on as they are; only the two maps go through
        // JSON.
        return new RestoredEvent(event.getType(), event.getAction(), event.getLabel(), params, clientParams, event.getEventTime());
    }
}
