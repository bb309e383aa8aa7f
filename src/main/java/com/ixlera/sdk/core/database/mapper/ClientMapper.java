/*
 * Converts between SessionData and Client table rows in both directions, using the same
 * field-to-column pairs as ClientEntity.
 */
package com.ixlera.sdk.core.database.mapper;

import android.content.ContentValues;
import android.database.Cursor;

import com.ixlera.sdk.client.session.SessionData;
import com.ixlera.sdk.core.database.ClientEntity;

import java.util.ArrayList;
import java.util.List;

public class ClientMapper {

    /**
     * The column names must match the CREATE TABLE in ClientDatabaseHelper. _id is left out, so
     * SQLite assigns it on insert.
     */
    public static ContentValues toContentValues(SessionData sessionData){
        ContentValues values = new ContentValues();
        values.put("Uuid", sessionData.getApiKey());
        values.put("CustomIdentifier", sessionData.getSessionToken());
        values.put("CustomEmail", sessionData.getClientId());
        values.put("Login", sessionData.getDeviceId());
        return values;
    }

    public static List<ClientEntity> toClients(Cursor cursor){
        List<ClientEntity> clients = new ArrayList<>();
        try {
            while (cursor.moveToNext()) {
                long id = cursor.getInt(cursor.getColumnIndex("_id"));
                String persistentUuid = cursor.getString(cursor.getColumnIndex("CustomIdentifier"));
                String email = cursor.getString(cursor.getColumnIndex("CustomEmail"));
                String uuid = cursor.getString(cursor.getColumnIndex("Uuid"));
                String login = cursor.getString(cursor.getColumnIndex("Login"));
                // The Uuid column seeds the SessionData constructor, and the other three columns
                // are set on it afterwards.
                SessionData client = new SessionData(uuid);

                client.setDeviceId(login);
                client.setSessionToken(persistentUuid);
                client.setClientId(email);

                clients.add(new ClientEntity(id, client));
            }
        } finally {
            // Closing in finally releases the cursor even if a read throws. Callers therefore pass
            // a fresh cursor and must not use it after this call.
            cursor.close();
        }
        return clients;
    }

}
