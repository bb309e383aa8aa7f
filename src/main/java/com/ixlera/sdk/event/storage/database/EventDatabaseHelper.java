/*
 * Opens the TrackerEvents.db SQLite file in the SDK's application context at schema version 1 and
 * defines the TrackerEvent table. The table has an autoincrement _id and columns for type, time,
 * label, action, client and params.
 */
package com.ixlera.sdk.event.storage.database;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.ixlera.sdk.core.Ixlera;

public class EventDatabaseHelper extends SQLiteOpenHelper {

    public EventDatabaseHelper() {
        super(Ixlera.getApplicationContext(), "TrackerEvents.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.compileStatement("CREATE TABLE IF NOT EXISTS TrackerEvent (_id INTEGER PRIMARY KEY AUTOINCREMENT, Type TEXT NOT NULL, Time INTEGER, Label TEXT NULL, Action TEXT NULL, Client TEXT NULL, Params TEXT NULL);").execute();
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.compileStatement("DROP TABLE IF EXISTS TrackerEvent;").execute();
    }
}
