package com.ixlera.sdk.core.types.model;

import android.util.Base64;

import org.json.JSONException;
import org.json.JSONObject;

public class Token {
    private String customId;
    private long expirationUnixTime;
    private String origin;
    private String rawJwt;
    private String rlm;
    private String signKey;

    public enum TokenOrigin {
        IXLERA("IXLERA"),
        FACEBOOK("FACEBOOK"),
        OAUTH("OAUTH"),
        UNKNOWN("UNKNOWN");
        
        private final String value;

        private TokenOrigin(String str) {
            this.value = str;
        }

        public static String getOriginValue(TokenOrigin tokenOrigin) {
            return tokenOrigin.value;
        }

        public String getOrigin() {
            return this.value;
        }

        public static TokenOrigin getOrigin(String str) {
            for (TokenOrigin tokenOrigin : values()) {
                if (tokenOrigin.getOrigin().equals(str)) {
                    return tokenOrigin;
                }
            }
            return null;
        }
    }

    public enum TokenRLM {
        ANONYMOUS("anonymous_client"),
        CLIENT("client");
        
        private final String value;

        private TokenRLM(String str) {
            this.value = str;
        }

        public String getRlm() {
            return this.value;
        }

        public static TokenRLM getRlm(String str) {
            for (TokenRLM tokenRLM : values()) {
                if (tokenRLM.getRlm().equals(str)) {
                    return tokenRLM;
                }
            }
            return null;
        }
    }

    // Only the payload is parsed; header and signature must still be present and the header valid Base64.
    private static JSONObject decodePayload(String str) throws JSONException {
        String[] split = str.split("\\.");
        String str2 = split[0];
        String str3 = split[1];
        String str4 = split[2];
        new String(Base64.decode(str2, Base64.URL_SAFE));
        return new JSONObject(new String(Base64.decode(str3, Base64.URL_SAFE)));
    }

    public static Token createToken(String str, long j, String str2, String str3, String str4) {
        Token token = new Token();
        token.rawJwt = str;
        token.expirationUnixTime = j;
        token.rlm = str2;
        if (str3 == null) {
            str3 = TokenOrigin.getOriginValue(TokenOrigin.UNKNOWN);
        }
        token.origin = str3;
        token.customId = str4;
        return token;
    }

    @Deprecated
    public static Token decodeFromJWT(String str, String str2) throws JSONException {
        Token token = new Token();
        token.signKey = str2;
        token.rawJwt = str;
        token.expirationUnixTime = (long) decodePayload(str).getInt("exp");
        token.rlm = decodePayload(str).getString("rlm");
        try {
            token.origin = decodePayload(str).getString("origin");
        } catch (JSONException unused) {
            token.origin = TokenOrigin.getOriginValue(TokenOrigin.UNKNOWN);
        }
        return token;
    }

    public String getCustomId() {
        return this.customId;
    }

    public long getExpirationUnixTime() {
        return this.expirationUnixTime;
    }

    public TokenOrigin getOrigin() {
        return TokenOrigin.getOrigin(this.origin);
    }

    public String getRawJwt() {
        return this.rawJwt;
    }

    public String getSignKey() {
        return this.signKey;
    }

    public TokenRLM getTokenRLM() {
        return TokenRLM.getRlm(this.rlm);
    }

    public String retrieveCustomIdFromJWT() {
        try {
            return decodePayload(this.rawJwt).getString("customId");
        } catch (JSONException unused) {
            return null;
        }
    }
}
