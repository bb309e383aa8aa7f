/*
 * Contract for holding the current Token: raw get and set, saving from separate parts, clearing,
 * client-realm checks, expiry checks and setting a client key.
 */
package com.ixlera.sdk.core.storage2;

import com.ixlera.sdk.core.types.model.Token;

public interface TokenStore {
    void setToken(Token token);
    void saveToken(String tokenValue, long expirationUnixTime, String scope, String userKey, String refreshToken);
    boolean isClientToken();
    void clearToken();
    boolean isClientTokenValid();
    boolean isTokenExpired();
    boolean isTokenExpiringSoon();
    Token getToken();
    String getTokenValue();
    void setClientKey(String clientKey);
}
