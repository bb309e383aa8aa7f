package com.ixlera.sdk.client.session;

import com.ixlera.sdk.core.storage2.TokenStore;
import com.ixlera.sdk.core.types.enums.ClientSessionEndReason;

/**
 * Session contract layered on TokenStore. Callers reach the session token, device id and client id
 * through this interface rather than through storage.
 */
public interface ClientSession extends TokenStore {

    /**
     * Check if session token is valid.
     *
     * @return the boolean - true if valid, otherwise false
     */
    boolean isValid();


    /**
     * Set client identifier
     *
     * @param clientCustomIdentifier The client identifier string to set eg. sector_123456.
     */
    void setClientId(String clientCustomIdentifier);

    /**
     * Create new session state with provided client key
     *
     * @param clientKey The client key associated with a project
     */
    void initSession(String clientKey);

    /**
     * Store the pending client key and identifier prepared by {@link ClientSession#resolveApiKey(String) resolveApiKey}.
     */
    void clearSession();

    /**
     * Check client identifiers.
     *
     * @return true if valid
     */
    boolean hasSessionToken();

    /**
     * Get session token value.
     *
     * @return the session token
     */
    String getSessionToken();


    /**
     * Set session token.
     *
     * @param sessionToken session token
     */
    void setSessionToken(String sessionToken);


    /**
     * Get current device identifier.
     *
     * @return device identifier
     */
    String getDeviceId();


    /**
     * Get client identifier.
     *
     * @return client identifier
     */
    String getClientId();

    /**
     * Transform to UUID in case of client key change.
     *
     * @param clientKey plain text
     * @return client key encoded to UUID, or the current identifier when the key is unchanged
     */
    String resolveApiKey(String clientKey);

    /**
     * Ends the current user's session state without giving an end reason.
     */
    @SuppressWarnings("javadoc")
    void logout();

    /**
     * The reason is passed on to whoever listens for session end.
     */
    @SuppressWarnings("javadoc")
    void endSession(ClientSessionEndReason reason);
}
