package com.ixlera.sdk.client.model;

/**
 * Identity providers a client can sign in with; the provider name is sent to the server.
 */
public enum ClientIdentityProvider {
    /**
     * The lowercase string from getProvider, not the constant name, is what gets sent.
     */
    IXLERA("ixlera"),
    FACEBOOK("facebook"),
    OAUTH("oauth");

    private final String provider;

    ClientIdentityProvider(String provider) {
        this.provider = provider;
    }

    public String getProvider() {
        return provider;
    }
}
