package com.ixlera.sdk.client.session.storage;

import com.ixlera.sdk.core.types.model.Token;

/**
 * Persistence for the session token and client api key. A missing token loads as null.
 */
public interface SessionStorage {

    /**
     * Save client session token.
     *
     * @param sessionToken valid session token
     */
    void saveToken(Token sessionToken);


    /**
     * Get client session token.
     *
     * @return session pojo from shared preferences or null when not exists.
     */
    Token loadToken();


    /**
     * Get client api key from shared preferences.
     *
     * @return the client api key
     */
    String loadApiKey();


    /**
     * Save api key in shared preferences.
     *
     * @param clientKey plain text
     */
    void saveApiKey(String clientKey);
}
