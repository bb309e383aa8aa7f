/*
 * Creates and versions the SQLite file behind ClientDao. The database is opened lazily on the
 * first getWritableDatabase call, and onCreate builds the Client table the first time the file is
 * made.
 */
package com.ixlera.sdk.core.database;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.ixlera.sdk.core.Ixlera;

/**
 * Opens the IxleraCore.db file, which holds the single Client table. Only one helper exists per
 * process.
 */
public class ClientDatabaseHelper extends SQLiteOpenHelper {

    private static ClientDatabaseHelper instance;

    private ClientDatabaseHelper() {
        super(Ixlera.getApplicationContext(), "IxleraCore.db", null, 1);
    }

    public static ClientDatabaseHelper getInstance() {
        // The helper is created on the first call, so Ixlera must already hold the application
        // context by then.
        if (instance == null) instance = new ClientDatabaseHelper();
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.compileStatement("CREATE TABLE IF NOT EXISTS Client (_id INTEGER PRIMARY KEY AUTOINCREMENT, Uuid TEXT NOT NULL, CustomIdentifier TEXT NULL, CustomEmail TEXT NULL, Login  TEXT NULL);").execute();
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {
        // A version change drops the Client table, and the stored client row goes with it.
        sqLiteDatabase.compileStatement("DROP TABLE IF EXISTS Client;").execute();
    }
}
