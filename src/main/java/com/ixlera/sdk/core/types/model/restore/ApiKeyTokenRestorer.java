/*
 * Restores a saved API key and session token from the private "IxleraSDKPrefs" preferences into
 * the shared SharedPrefsStorage instance. It is a TokenStrategy whose refresh does this only when
 * the app version given to the constructor equals the -1 sentinel.
 */
package com.ixlera.sdk.core.types.model.restore;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.ixlera.sdk.client.session.storage.SharedPrefsStorage;
import com.ixlera.sdk.client.session.storage.SessionStorage;
import com.ixlera.sdk.core.Ixlera;
import com.ixlera.sdk.core.api.DefaultApiConfiguration;
import com.ixlera.sdk.core.types.model.Token;

@SuppressWarnings("FieldCanBeLocal")
public class ApiKeyTokenRestorer extends TokenStrategy {

    /**
     * isUnset is true only when appVersion equals this value.
     */
    private static int noVersion = -1;

    private int appVersion;
    private String prefsName = "IxleraSDKPrefs";
    private String tokenKey = "client_token";
    private String apiKeyName = "client_api_key";

    private final SessionStorage apiKeyStore = SharedPrefsStorage.getInstance();

    public ApiKeyTokenRestorer(int appVersion) {
        this.appVersion = appVersion;
    }

    private void restoreToken() {
        SharedPreferences sharedPreferences = Ixlera.getApplicationContext().getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        Gson gson = DefaultApiConfiguration.getInstance().getGson();
        String apiKey = sharedPreferences.getString(apiKeyName, null);
        // The key is saved before the token is read, so it is stored even when the token JSON
        // later fails to parse; a missing key is passed on as null.
        apiKeyStore.saveApiKey(apiKey);

        String prefsToken = sharedPreferences.getString(tokenKey, null);
        Token token = null;
        // Gson returns null for a null string, so a missing entry saves a null token; malformed
        // JSON is logged and also leaves token null.
        try {
            token = gson.fromJson(prefsToken, Token.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        apiKeyStore.saveToken(token);

    }

    @Override
    public void refresh() {
        // Example: new ApiKeyTokenRestorer(-1).refresh() restores, while any other version leaves
        // storage untouched.
        if (isUnset()) {
            restoreToken();
        }
    }

    public boolean isUnset() {
        return appVersion == noVersion;
    }
}
