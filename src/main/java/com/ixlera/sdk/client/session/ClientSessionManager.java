/*
 * Keeps the client session by combining three sources: SharedPrefsStorage holds the token and api
 * key across launches, SessionCache holds the session state, and the apiKey field answers
 * getTokenValue. The constructor loads the saved token, then applies the current api key, which
 * may clear the token or announce the new key before saving it. Most ClientSession calls go
 * straight to SessionCache, while logout and endSession also notify listeners.
 */
package com.ixlera.sdk.client.session;

import com.ixlera.sdk.client.session.storage.SessionStorage;
import com.ixlera.sdk.client.session.storage.SharedPrefsStorage;
import com.ixlera.sdk.core.Ixlera;
import com.ixlera.sdk.core.storage2.AbstractTokenStore;
import com.ixlera.sdk.core.events.dispatch.ApiKeyNotifier;
import com.ixlera.sdk.core.events.dispatch.ObserverNotifier;
import com.ixlera.sdk.core.events.dispatch.SessionEndNotifier;
import com.ixlera.sdk.core.types.enums.ClientSessionEndReason;
import com.ixlera.sdk.core.types.model.Token;

/**
 * The type Client session manager.
 */
public class ClientSessionManager extends AbstractTokenStore implements ClientSession {

    private static ClientSession instance = null;

    private final SessionStorage storage;
    private final SessionCache cache;

    private Token token;

    private String apiKey;

    /**
     * Order matters: storage is assigned before loadToken and setClientKey, which read from it.
     * setClientKey itself touches only storage and settings, so cache can be assigned last.
     */
    private ClientSessionManager() {
        this.storage = SharedPrefsStorage.getInstance();
        this.token = storage.loadToken();
        setClientKey(Ixlera.getClientApiKey()); // set api key
        cache = SessionCache.getInstance();
    }

    public static ClientSession getInstance() {
        if (instance == null) {
            instance = new ClientSessionManager();
        }
        return instance;
    }


    @Override
    public boolean hasSessionToken() {
        return cache.hasSessionToken();
    }

    /**
     * Hands the value to SessionCache.setDeviceId, which writes it into the state's custom
     * identifier; getDeviceId reads that same slot back.
     */
    @Override
    public void setSessionToken(String token) {
        cache.setDeviceId(token);
    }

    @Override
    public boolean isValid() {
        return cache.hasDeviceId();
    }

    @Override
    public void setClientId(String customId) {
        cache.setClientId(customId);
    }

    @Override
    public void initSession(String clientKey) {
        cache.initSessionState(clientKey);
    }

    @Override
    public String getTokenValue() {
        return apiKey;
    }

    @Override
    public void clearSession() {
        cache.clearSession();
    }

    @Override
    public String getSessionToken() {
        return cache.getToken();
    }

    @Override
    public Token getToken() {
        return token;
    }

    @Override
    public String getDeviceId() {
        return cache.getClientId();
    }

    @Override
    public String resolveApiKey(String apiKey) {
        return cache.updateClientId(apiKey);
    }

    @Override
    public void logout() {
        cache.clearSession();
        ObserverNotifier.getInstance().notifyListeners();
    }

    @Override
    public void setClientKey(String clientKey) {
        this.apiKey = clientKey;
        // Example: stored key k1, new key k2. With shouldDestroySessionOnApiKeyChange on, the
        // token is cleared; with it off, listeners are told about k2 instead. On first run the
        // stored key is null and nothing is cleared or announced; the new key is saved in every
        // case.
        boolean shouldReInit = Ixlera.settings.sdk.shouldDestroySessionOnApiKeyChange;
        String oldClientKey = storage.loadApiKey();
        if ((oldClientKey != null) && (!oldClientKey.equals(clientKey))) {
            if (shouldReInit) {
                clearToken();
            } else {
                ApiKeyNotifier.getInstance().notifyNewApiKey(clientKey);
            }
        }
        storage.saveApiKey(clientKey);
    }

    @Override
    public String getClientId() {
        return cache.getDefaultClientId();
    }

    @Override
    public void endSession(ClientSessionEndReason reason) {
        clearToken();
        SessionEndNotifier.getInstance().notifySessionEnd(reason);
    }

    @Override
    public void setToken(Token token) {
        this.token = token;
        storage.saveToken(token);
    }
}
