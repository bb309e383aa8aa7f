/*
 * Rebuilds a session token from an encrypted JSON object stored under "client_token" and hands it
 * to the client session manager's token store, but only for app versions 79 through 86. refresh
 * checks the range, then restoreToken reads the preference and decrypts it with CryptoUtils. It
 * then pulls five values under one-letter keys and creates a Token only if all of them were read.
 */
package com.ixlera.sdk.core.types.model.restore;

import android.content.Context;
import android.content.SharedPreferences;

import com.ixlera.sdk.client.session.ClientSessionManager;
import com.ixlera.sdk.core.Ixlera;
import com.ixlera.sdk.core.api.DefaultApiConfiguration;
import com.ixlera.sdk.core.storage2.TokenStore;
import com.ixlera.sdk.core.types.model.Token;
import com.ixlera.sdk.core.utils.CryptoUtils;

import org.json.JSONObject;

@SuppressWarnings("FieldCanBeLocal")
public class JsonTokenRestorer extends TokenStrategy {

    private int appVersion;
    private String prefsName = "IxleraSDKPrefs";
    private String tokenKey = "client_token";

    public JsonTokenRestorer(int appVersion) {
        this.appVersion = appVersion;
    }

    private void restoreToken() {
        TokenStore tokenStore = ClientSessionManager.getInstance();
        SharedPreferences sharedPreferences = Ixlera.getApplicationContext().getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        DefaultApiConfiguration.getInstance().getGson();
        String prefsToken = CryptoUtils.decrypt(sharedPreferences.getString(tokenKey, null));
        Token token = null;
        JSONObject token2json;

        String rawJwt = null;
        String expire = null;
        long expireLong = 0;
        String tknRlm = null;
        String tknOrigin = null;

        // Any exception while parsing is only logged: for example no entry, bad JSON, a missing
        // key or a non-numeric "c". Fields read before the failure keep their values and the rest
        // stay null or 0.
        try {
            token2json = new JSONObject(prefsToken);
            tknOrigin = token2json.get("e").toString();
            // The value under "a" is only checked for presence below and is not passed to
            // createToken.
            expire = token2json.get("a").toString();
            rawJwt = token2json.get("b").toString();
            // Key "c" must hold a whole number; it becomes the expiry handed to createToken.
            expireLong = Long.parseLong(token2json.get("c").toString());
            tknRlm = token2json.get("d").toString();
        } catch (Throwable tx) {
            tx.printStackTrace();
        }

        // A partial read leaves some field null or 0, so token stays null; an expiry of exactly 0
        // also counts as missing.
        if (expire != null && rawJwt != null && expireLong != 0 && tknRlm != null && tknOrigin != null) {
            token = Token.createToken(rawJwt, expireLong, tknRlm, tknOrigin, null);
        }

        // setToken also runs with null, replacing whatever the store held.
        tokenStore.setToken(token);
    }

    @Override
    public void refresh() {
        if (isVersionInRange()) {
            restoreToken();
        }
    }

    public boolean isVersionInRange() {
        // Both bounds are inclusive: 79 and 86 restore, while 78 and 87 do not.
        return appVersion >= 79 && appVersion <= 86;
    }
}
