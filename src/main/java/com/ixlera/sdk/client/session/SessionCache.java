/*
 * Single in-memory holder of the persisted client session state, a ClientEntity loaded from
 * ServiceFactory or, on first use, created with a generated uuid as its key. Accessors map session
 * concepts onto entity fields; for example, the session token is read from the custom email and
 * the client key from the login. updateClientId stages a new client id pair that clearSession
 * later writes into the state, so the two must be called in that order.
 */
package com.ixlera.sdk.client.session;

import com.ixlera.sdk.core.storage2.ServiceFactory;
import com.ixlera.sdk.core.database.ClientDao;
import com.ixlera.sdk.core.database.ClientEntity;
import com.ixlera.sdk.core.uuid.UuidGenerator;

@SuppressWarnings("WeakerAccess")
public final class SessionCache {

    private static volatile SessionCache instance = null;
    private final ServiceFactory service;
    /**
     * volatile so that a state replaced by initSessionState is seen by other threads reading
     * through the accessors.
     */
    private volatile ClientEntity sessionState;
    private String decodedClientId;
    private String encodedClientId;


    private boolean isReinitialized(String newKey) {
        return hasClientKey() && getClientKey().equals(newKey);
    }

    public static synchronized SessionCache getInstance() {
        if (instance == null) {
            instance = new SessionCache(new ClientDao());
        }
        return instance;
    }

    private void clearCustomIdentifier(String customIdentifier) {
        sessionState.setLogin(customIdentifier);
        service.getFor(sessionState.getClient());
    }

    private void clearUuidValue(String uuidValue) {
        sessionState.setUuid(uuidValue);
        service.getFor(sessionState.getClient());
    }


    private SessionCache(ServiceFactory service) {
        this.service = service;
        ClientEntity state = service.getDefault();
        if (state == null) {
            initSessionState(UuidGenerator.generateUuid());
        } else {
            sessionState = state;
        }
    }


    private boolean hasClientKey() {
        return getClientKey() != null;
    }


    /**
     * Example with stored login abc: offering abc clears the staged pair and returns the stored
     * uuid; offering xyz stages xyz plus a uuid derived from it and returns that derived uuid.
     * With no stored login, the offer is staged alone and the stored uuid is returned.
     */
    public String updateClientId(String offeredClientId) {
        if (hasClientKey()) {
            if (isReinitialized(offeredClientId)) {
                decodedClientId = null;
                encodedClientId = null;
            } else {
                decodedClientId = offeredClientId;
                encodedClientId = UuidGenerator.generateUuidFromString(offeredClientId);
            }
        } else {
            decodedClientId = offeredClientId;
            encodedClientId = null;
        }
        return encodedClientId == null ? getDefaultClientId() : encodedClientId;
    }

    public void setDeviceId(String deviceId) {
        sessionState.setCustomIdentifier(deviceId);
        service.getFor(sessionState.getClient());
    }


    public void initSessionState(String clientKey) {
        SessionData data = new SessionData(clientKey);
        sessionState = service.getFor(data);
    }


    /**
     * Applies whatever updateClientId staged: the decoded id becomes the login and the encoded id
     * the uuid, each only when non-null. The staged values are not reset afterwards.
     */
    public void clearSession() {
        if(decodedClientId != null){
            clearCustomIdentifier(decodedClientId);
        }

        if(encodedClientId != null){
            clearUuidValue(encodedClientId);
        }
    }


    public String getToken() {
        return sessionState.getCustomEmail();
    }


    public void setClientId(String customIdentifier) {
        sessionState.setCustomEmail(customIdentifier);
        service.getFor(sessionState.getClient());
    }

    public String getClientKey() {
        return sessionState.getLogin();
    }

    public String getDefaultClientId() {
        return sessionState.getUuid();
    }

    public boolean hasSessionToken() {
        return sessionState.isEmailVerified();
    }

    public boolean hasDeviceId() {
        return sessionState.isLoginVerified();
    }

    public String getClientId() {
        return sessionState.getCustomIdentifier();
    }
}
