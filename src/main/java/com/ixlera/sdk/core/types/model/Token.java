/*
 * Models an auth token: the raw JWT plus expiry, realm, origin and custom id, built either from
 * explicit values or by reading claims from the JWT payload. Realm and origin are stored as raw
 * strings and mapped to the nested enums only when read, so an unrecognised string makes
 * getTokenRLM or getOrigin return null. The payload is found by splitting on dots and
 * Base64-URL-decoding the middle part into a JSONObject; signKey is only stored, and decoding does
 * not use it.
 */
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

        private TokenOrigin(String value) {
            this.value = value;
        }

        /**
         * Static form of getOrigin(); a null argument throws NullPointerException.
         */
        public static String getOriginValue(TokenOrigin tokenOrigin) {
            return tokenOrigin.value;
        }

        public String getOrigin() {
            return this.value;
        }

        /**
         * Returns null, not UNKNOWN, for a null or unmatched value.
         */
        public static TokenOrigin getOrigin(String value) {
            for (TokenOrigin tokenOrigin : values()) {
                if (tokenOrigin.getOrigin().equals(value)) {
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

        private TokenRLM(String value) {
            this.value = value;
        }

        public String getRlm() {
            return this.value;
        }

        /**
         * Returns null for a null or unmatched realm, so callers of getTokenRLM must handle null.
         */
        public static TokenRLM getRlm(String value) {
            for (TokenRLM tokenRLM : values()) {
                if (tokenRLM.getRlm().equals(value)) {
                    return tokenRLM;
                }
            }
            return null;
        }
    }

    // Only the payload is parsed; header and signature must still be present and the header valid Base64.
    private static JSONObject decodePayload(String jwt) throws JSONException {
        // The dot is escaped because split takes a regex; input with fewer than three parts throws
        // ArrayIndexOutOfBoundsException, which callers that catch only JSONException do not
        // catch.
        String[] parts = jwt.split("\\.");
        String header = parts[0];
        String payload = parts[1];
        String signature = parts[2];
        new String(Base64.decode(header, Base64.URL_SAFE));
        // new String without a charset decodes the payload bytes with the platform default
        // charset.
        return new JSONObject(new String(Base64.decode(payload, Base64.URL_SAFE)));
    }

    /**
     * Does no parsing; a null origin is stored as "UNKNOWN", so getOrigin then returns
     * TokenOrigin.UNKNOWN, while a null rlm leaves getTokenRLM returning null.
     */
    public static Token createToken(String rawJwt, long expirationUnixTime, String rlm, String origin, String customId) {
        Token token = new Token();
        token.rawJwt = rawJwt;
        token.expirationUnixTime = expirationUnixTime;
        token.rlm = rlm;
        if (origin == null) {
            origin = TokenOrigin.getOriginValue(TokenOrigin.UNKNOWN);
        }
        token.origin = origin;
        token.customId = customId;
        return token;
    }

    @Deprecated
    public static Token decodeFromJWT(String rawJwt, String signKey) throws JSONException {
        Token token = new Token();
        token.signKey = signKey;
        token.rawJwt = rawJwt;
        // The payload is decoded again for each claim; exp is read as an int and widened to long,
        // and a missing exp or rlm throws JSONException to the caller.
        token.expirationUnixTime = (long) decodePayload(rawJwt).getInt("exp");
        token.rlm = decodePayload(rawJwt).getString("rlm");
        try {
            // Unlike exp and rlm, a missing origin claim falls back to "UNKNOWN" instead of
            // failing.
            token.origin = decodePayload(rawJwt).getString("origin");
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
            // Decodes the stored JWT again on each call; a missing claim gives null, but a null
            // rawJwt (possible with createToken) throws NullPointerException at the split.
            return decodePayload(this.rawJwt).getString("customId");
        } catch (JSONException unused) {
            return null;
        }
    }
}
