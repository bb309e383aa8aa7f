/*
 * Wraps a SessionData and exposes its fields under the Client table's names. Uuid is the API key,
 * CustomIdentifier the session token, CustomEmail the client id and Login the device id. These are
 * the same pairs ClientMapper uses for the columns.
 */
package com.ixlera.sdk.core.database;

import com.ixlera.sdk.client.session.SessionData;

public class ClientEntity {

    /**
     * The setters write straight into this SessionData, so anyone holding the object from
     * getClient sees every change.
     */
    private final SessionData client;

    public ClientEntity(long localId, SessionData client) {
        this.client = client;
    }

    public SessionData getClient() {
        return client;
    }

    public void setCustomIdentifier(String customIdentifier) {
        client.setSessionToken(customIdentifier);
    }

    public String getCustomIdentifier() {
        return client.getSessionToken();
    }

    public String getLogin() {
        return client.getDeviceId();
    }

    public String getUuid() {
        return client.getApiKey();
    }

    /**
     * True when the session has a client id, which is the value stored as CustomEmail.
     */
    public boolean isEmailVerified() {
        return client.hasClientId();
    }

    /**
     * True when the session has a session token, which is the value stored as CustomIdentifier.
     */
    public boolean isLoginVerified() {
        return client.hasSessionToken();
    }

    public void setCustomEmail(String customEmail) {
        client.setClientId(customEmail);
    }

    public String getCustomEmail() {
        return client.getClientId();
    }

    public void setLogin(String login) {
        client.setDeviceId(login);
    }

    public void setUuid(String uuid) {
        client.setApiKey(uuid);
    }
}
