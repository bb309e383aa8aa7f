/*
 * Keeps the client record in the Client table of the shared SQLite database. getFor deletes every
 * existing row, inserts one row built from the session data, and reads that row back by its new
 * id. getDefault returns the first row a plain query yields. ClientMapper converts between rows,
 * entities and column values.
 */
package com.ixlera.sdk.core.database;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.ixlera.sdk.client.session.SessionData;
import com.ixlera.sdk.core.storage2.ServiceFactory;
import com.ixlera.sdk.core.database.mapper.ClientMapper;

import java.util.List;

public class ClientDao implements ServiceFactory {

    private final SQLiteDatabase database;

    public ClientDao() {
        database = ClientDatabaseHelper.getInstance().getWritableDatabase();
    }

    private List<ClientEntity> getAllClients() {
        return ClientMapper.toClients(database.query("Client", null, null, null, null, null, null));
    }

    @Override
    public ClientEntity getDefault() {
        List<ClientEntity> clients = getAllClients();
        // The query has no orderBy, so "first" is whichever row SQLite returns first. The result
        // is null when the table is empty.
        return clients.size() > 0 ? clients.get(0) : null;
    }

    private ClientEntity getClientById(long clientId) {
        List<ClientEntity> clients = ClientMapper.toClients(database.query("Client", null, "_id = ?",
                new String[]{ String.valueOf(clientId) }, null, null, null));
        return clients.size() > 0 ? clients.get(0) : null;
    }

    @Override
    public ClientEntity getFor(SessionData sessionData) {
        // An empty where clause makes SQLiteDatabase delete every row, so after this call only the
        // row inserted next remains.
        database.delete("Client", "", null);
        ContentValues clientValues = ClientMapper.toContentValues(sessionData);
        // insert returns -1 when it fails. getClientById(-1) then matches no row, so getFor
        // returns null.
        long id = database.insert("Client", null, clientValues);
        return getClientById(id);
    }
}
