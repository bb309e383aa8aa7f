/*
 * Converts a Gson-serialized token, kept encrypted under "client_token", into a fresh Token and
 * stores it in the client session manager's token store. The new token carries the old JWT,
 * expiry, realm, origin and the custom id read from the JWT. refresh runs this only when the app
 * version is 129 or lower.
 */
package com.ixlera.sdk.core.types.model.restore;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.ixlera.sdk.client.session.ClientSessionManager;
import com.ixlera.sdk.core.Ixlera;
import com.ixlera.sdk.core.api.DefaultApiConfiguration;
import com.ixlera.sdk.core.storage2.TokenStore;
import com.ixlera.sdk.core.types.model.Token;
import com.ixlera.sdk.core.utils.CryptoUtils;

@SuppressWarnings("FieldCanBeLocal")
public class LegacyTokenRestorer extends TokenStrategy {

    private int appVersion;
    private String prefsName = "IxleraSDKPrefs";
    private String tokenKey = "client_token";

    public LegacyTokenRestorer(int appVersion) {
        this.appVersion = appVersion;
    }

    private void restoreToken() {
        TokenStore tokenStore = ClientSessionManager.getInstance();
        SharedPreferences sharedPreferences = Ixlera.getApplicationContext().getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        Gson gson = DefaultApiConfiguration.getInstance().getGson();
        String prefsToken = CryptoUtils.decrypt(sharedPreferences.getString(tokenKey, null));
        // Gson maps the decrypted JSON straight onto Token; a null decrypted string yields a null
        // legacyToken.
        Token legacyToken = gson.fromJson(prefsToken, Token.class);
        Token token = null;
        // Without a legacy token the store is still set, to null.
        if (legacyToken != null) {
            // The custom id is extracted from the JWT and becomes the last argument of
            // createToken.
            String customId = legacyToken.retrieveCustomIdFromJWT();
            token = Token.createToken(legacyToken.getRawJwt(), legacyToken.getExpirationUnixTime(), legacyToken.getTokenRLM().getRlm(), legacyToken.getOrigin().getOrigin(), customId);
        }
        tokenStore.setToken(token);
    }

    @Override
    public void refresh() {
        if (isLegacy()) {
            restoreToken();
        }
    }

    public boolean isLegacy() {
        // Inclusive bound: 129 restores and 130 does not; negative values also pass.
        return appVersion <= 129;
    }
}
