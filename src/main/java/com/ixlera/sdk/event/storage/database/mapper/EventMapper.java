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

    /**
     * Params and client params are stored as JSON text; Time is left unset when the event has no
     * time.
     */
    public static ContentValues toContentValues(Event event, Gson gson) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("Type", event.getType());
        contentValues.put("Label", event.getLabel());
        contentValues.put("Action", event.getAction());
        contentValues.put("Params", gson.toJson(event.getParams()));
        contentValues.put("Client", gson.toJson(event.getClientParams()));
        if (event.getEventTime() != null) {
            contentValues.put("Time", Long.valueOf(event.getEventTime().getTime()));
        }
        return contentValues;
    }

    public static List<StoredEvent> fromCursor(Cursor cursor, Gson gson) {
        ArrayList arrayList = new ArrayList();
        try {
            while (cursor.moveToNext()) {
                // Reads the id with getInt, so ids above the int range would be truncated.
                long j = (long) cursor.getInt(cursor.getColumnIndex("_id"));
                String string = cursor.getString(cursor.getColumnIndex("Type"));
                String string2 = cursor.getString(cursor.getColumnIndex("Label"));
                String string3 = cursor.getString(cursor.getColumnIndex("Action"));
                // A null Time reads as 0, giving a restored date at the epoch rather than null.
                Date date = new Date(cursor.getLong(cursor.getColumnIndex("Time")));
                String string4 = cursor.getString(cursor.getColumnIndex("Params"));
                String string5 = cursor.getString(cursor.getColumnIndex("Client"));
                HashMap<String, Object> hashMap = (HashMap) gson.fromJson(string4, new TypeToken<HashMap<String, Object>>() {
                }.getType());
                HashMap<String, Object> hashMap2 = (HashMap) gson.fromJson(string5, new TypeToken<HashMap<String, Object>>() {
                }.getType());
                RestoredEvent restoredEvent = new RestoredEvent(string, string3, string2, hashMap, hashMap2, date);
                arrayList.add(new StoredEvent(j, restoredEvent));
            }
            return arrayList;
        } finally {
            cursor.close();
        }
    }

    /**
     * Gson round-trip so the copy's maps have the same value types as events read from the
     * database, which equals relies on.
     */
    public static Event copyEvent(Gson gson, Event event) {
        HashMap<String, Object> hashMap = (HashMap) gson.fromJson(gson.toJson(event.getParams()), new TypeToken<HashMap<String, Object>>() {
        }.getType());
        HashMap<String, Object> hashMap2 = (HashMap) gson.fromJson(gson.toJson(event.getClientParams()), new TypeToken<HashMap<String, Object>>() {
        }.getType());
        return new RestoredEvent(event.getType(), event.getAction(), event.getLabel(), hashMap, hashMap2, event.getEventTime());
    }
}
