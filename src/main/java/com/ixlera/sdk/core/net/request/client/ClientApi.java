package com.ixlera.sdk.core.net.request.client;

import com.ixlera.sdk.client.model.ClientIdentityProvider;
import com.ixlera.sdk.client.model.ConditionalAuthResponse;
import com.ixlera.sdk.client.model.client.Agreements;
import com.ixlera.sdk.client.model.client.Attributes;
import com.ixlera.sdk.core.net.api.model.response.AuthResponse;

import n10.f_2;

/**
 * Authentication calls that each yield a deferred result. Implementations map the parameters
 * positionally, so argument order matters.
 */
public interface ClientApi {

    f_2<AuthResponse> fetchClientData(String apiKey);
    f_2<ClientInfo> signIn(String accessToken, String apiKey, String uuid, String deviceId);
    f_2<ClientInfo> signUp(String accessToken, String apiKey, String uuid, String deviceId, Agreements agreements, Attributes attributes);
    f_2<ClientInfo> updateProfile(String accessToken, String apiKey, String uuid, String deviceId, String sessionId, Agreements agreements, Attributes attributes);
    f_2<ClientInfo> changePassword(String apiKey, String uuid, String deviceId);
    f_2<ClientInfo> resetPassword(String accessToken, String apiKey, String uuid, String deviceId, String sessionId);
    f_2<ConditionalAuthResponse> conditionalAuth(String identifier, String password, ClientIdentityProvider clientIdentityProvider, String apiKey, String uuid, String deviceId, String sessionId, Agreements agreements, Attributes attributes, String customId);
    f_2<ClientInfo> registerClient(String identifier, ClientIdentityProvider clientIdentityProvider, String password, String apiKey, String uuid, String deviceId, String sessionId, Agreements agreements, Attributes attributes, String customId);

}
