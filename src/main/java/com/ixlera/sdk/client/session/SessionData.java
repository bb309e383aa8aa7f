package com.ixlera.sdk.client.session;

/**
 * The type Session data.
 */
public final class SessionData {

    /**
     * All four fields stay null until set; only apiKey is filled by the constructor.
     */
    private String sessionToken;
    private String clientId;
    private String deviceId;
    private String apiKey;

    /**
     * Instantiates a new Session data.
     *
     * @param clientKey the client key
     */
    public SessionData(String clientKey) {
        // The client key given here is kept as apiKey, so getApiKey returns it until setApiKey
        // replaces it.
        this.apiKey = clientKey;
    }

    /**
     * Sets client id.
     *
     * @param clientId the client id
     */
    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    /**
     * Sets session token.
     *
     * @param sessionToken the session token
     */
    public void setSessionToken(String sessionToken) {
        this.sessionToken = sessionToken;
    }

    /**
     * Sets device id.
     *
     * @param deviceId the device id
     */
    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    /**
     * Sets api key.
     *
     * @param apiKey the api key
     */
    public void setApiKey(String apiKey) {
        this.apiKey = apiKey;
    }

    /**
     * Has client id boolean.
     *
     * @return the boolean
     */
    public boolean hasClientId() {
        // This is only a null check, so an empty string still counts as having a client id.
        return getClientId() != null;
    }

    /**
     * Has session token boolean.
     *
     * @return the boolean
     */
    public boolean hasSessionToken() {
        // Like hasClientId, this tests only for null, so an empty token still counts as present.
        return getSessionToken() != null;
    }

    /**
     * Gets client id.
     *
     * @return the client id
     */
    public String getClientId() {
        return clientId;
    }

    /**
     * Gets session token.
     *
     * @return the session token
     */
    public String getSessionToken() {
        return sessionToken;
    }

    /**
     * Gets device id.
     *
     * @return the device id
     */
    public String getDeviceId() {
        return deviceId;
    }

    /**
     * Gets api key.
     *
     * @return the api key
     */
    public String getApiKey() {
        return apiKey;
    }
}
