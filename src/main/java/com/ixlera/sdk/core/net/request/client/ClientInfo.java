/*
 * Mutable result holder whose five fields are all set by one update call, which returns the same
 * object for chaining. Until update runs, every getter returns null or zero.
 */
package com.ixlera.sdk.core.net.request.client;

public class ClientInfo {

    private long timestamp;
    private String clientId;
    private String platform;
    private String token;
    private String locale;

    /**
     * Overwrites every field on each call, including with null values, so a later response fully
     * replaces an earlier one.
     */
    public ClientInfo update(String token, long timestamp, String clientId, String platform, String locale) {
        this.token = token;
        this.timestamp = timestamp;
        this.clientId = clientId;
        this.platform = platform;
        this.locale = locale;
        return this;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getClientId() {
        return clientId;
    }

    public String getPlatform() {
        return platform;
    }

    public String getToken() {
        return token;
    }

    public String getLocale() {
        return locale;
    }

}
