/*
 * Builds shared token logic on top of the subclass's getToken and setToken. Every expiry check
 * compares whole seconds since the epoch against the token's expiration, and a missing token
 * counts as expired.
 */
package com.ixlera.sdk.core.storage2;

import com.ixlera.sdk.core.Ixlera;
import com.ixlera.sdk.core.types.model.Token;

import java.util.Calendar;
import java.util.Date;

public abstract class AbstractTokenStore implements TokenStore {

    @Override
    public void saveToken(String tokenValue, long expirationUnixTime, String scope, String userKey, String refreshToken) {
        Token token = Token.createToken(tokenValue, expirationUnixTime, scope, userKey, refreshToken);
        setToken(token);
    }

    @Override
    public boolean isClientToken() {
        Token token = getToken();
        if (token == null) return false;
        // Only the realm is checked here; an expired client token still returns true.
        return token.getTokenRLM() == Token.TokenRLM.CLIENT;
    }

    @Override
    public void clearToken() {
        setToken(null);
    }

    @Override
    public boolean isClientTokenValid() {
        // The expiry check runs first; a null token makes it return true, so the method returns
        // false.
        if (isTokenExpired()) return false;
        Token token = getToken();
        if (token == null) return false;
        return token.getTokenRLM() == Token.TokenRLM.CLIENT;
    }

    @Override
    public boolean isTokenExpired() {
        Token token = getToken();
        if (token == null) return true;
        // The token counts as expired from its exact expiration second onward.
        return new Date().getTime() / 1000 >= token.getExpirationUnixTime();
    }

    @Override
    public boolean isTokenExpiringSoon() {
        Token token = getToken();
        if (token == null) {
            return true;
        }
        Calendar today = Calendar.getInstance();
        Date currentDate = today.getTime();
        // Seconds left before expiry; with an expiration of 1000 and a current time of 940, this
        // gives 60, which counts as soon when the minimum interval is above 60.
        long tokenExpirationInM = token.getExpirationUnixTime() - (currentDate.getTime() / 1000);
        return tokenExpirationInM < Ixlera.settings.sdk.getMinTokenRefreshInterval();
    }
}
