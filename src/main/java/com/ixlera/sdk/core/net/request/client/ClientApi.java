/*
 * Declares the authentication calls, each returning an RxJava Observable. Every call except
 * fetchClientData and conditionalAuth yields a ClientInfo filled from the server's auth response.
 */
package com.ixlera.sdk.core.net.request.client;

import com.ixlera.sdk.client.model.ClientIdentityProvider;
import com.ixlera.sdk.client.model.ConditionalAuthResponse;
import com.ixlera.sdk.client.model.client.Agreements;
import com.ixlera.sdk.client.model.client.Attributes;
import com.ixlera.sdk.core.net.api.model.response.AuthResponse;

import io.reactivex.Observable;

public interface ClientApi {

    /**
     * Returns the raw AuthResponse rather than a ClientInfo; the implementation builds its request
     * from the API key alone.
     */
    Observable<AuthResponse> fetchClientData(String apiKey);
    Observable<ClientInfo> signIn(String accessToken, String apiKey, String uuid, String deviceId);
    Observable<ClientInfo> signUp(String accessToken, String apiKey, String uuid, String deviceId, Agreements agreements, Attributes attributes);
    Observable<ClientInfo> updateProfile(String accessToken, String apiKey, String uuid, String deviceId, String sessionId, Agreements agreements, Attributes attributes);
    Observable<ClientInfo> changePassword(String apiKey, String uuid, String deviceId);
    Observable<ClientInfo> resetPassword(String accessToken, String apiKey, String uuid, String deviceId, String sessionId);
    /**
     * The only call whose result type is ConditionalAuthResponse; the implementation passes the
     * server's stream through without mapping it.
     */
    Observable<ConditionalAuthResponse> conditionalAuth(String identifier, String password, ClientIdentityProvider clientIdentityProvider, String apiKey, String uuid, String deviceId, String sessionId, Agreements agreements, Attributes attributes, String customId);
    Observable<ClientInfo> registerClient(String identifier, ClientIdentityProvider clientIdentityProvider, String password, String apiKey, String uuid, String deviceId, String sessionId, Agreements agreements, Attributes attributes, String customId);

}
