/*
 * Persists the session token and client api key in shared preferences, each encrypted with
 * CryptoUtils. Tokens go through JSON before encryption and come back through decryption, then
 * parsing. The single instance is created on the first getInstance call.
 */
package com.ixlera.sdk.client.session.storage;

import com.ixlera.sdk.core.storage.BaseStorage;
import com.ixlera.sdk.core.types.model.Token;
import com.ixlera.sdk.core.utils.CryptoUtils;

public class SharedPrefsStorage extends BaseStorage implements SessionStorage {

    private static SessionStorage instance = null;

    private SharedPrefsStorage() {
    }

    public static SessionStorage getInstance() {
        if (instance == null) {
            instance = new SharedPrefsStorage();
        }
        return instance;
    }


    @Override
    public void saveToken(Token token) {
        String tokenString = sessionStore.toJson(token);
        String encrypted = CryptoUtils.encrypt(tokenString);
        // apply writes to the in-memory preferences at once and to disk in the background; the
        // client_token key must match the one loadToken reads.
        preferences.edit().putString("client_token", encrypted).apply();

    }

    @Override
    public Token loadToken() {
        String tokenString = preferences.getString("client_token", null);
        String decrypted = CryptoUtils.decrypt(tokenString);
        return sessionStore.fromJson(decrypted, Token.class);
    }

    @Override
    public String loadApiKey() {
        String clientKey = preferences.getString("client_api_key", null);
        return CryptoUtils.decrypt(clientKey);
    }

    @Override
    public void saveApiKey(String clientKey) {
        clientKey = CryptoUtils.encrypt(clientKey);
        preferences.edit().putString("client_api_key", clientKey).apply();
    }
}
