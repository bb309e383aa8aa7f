/*
 * Implements ClientApi on top of an AuthApi Retrofit proxy that is built once from the
 * SessionManager configuration and kept in the inherited result field. Most calls share one shape:
 * a new ClientInfo is wrapped in Observable.just, flatMap issues a single AuthApi login-style
 * request, and map copies the response's token, expiration, realm, origin and custom id into that
 * ClientInfo. fetchClientData and conditionalAuth instead return the AuthApi response type
 * unchanged.
 */
package com.ixlera.sdk.core.net.request.client;

import com.ixlera.sdk.client.configuration.SessionContract;
import com.ixlera.sdk.client.configuration.SessionManager;
import com.ixlera.sdk.client.model.ClientIdentityProvider;
import com.ixlera.sdk.client.model.ConditionalAuthResponse;
import com.ixlera.sdk.client.model.client.Agreements;
import com.ixlera.sdk.client.model.client.Attributes;
import com.ixlera.sdk.core.net.api.AuthApi;
import com.ixlera.sdk.core.net.api.model.request.AnonymousLoginRequest;
import com.ixlera.sdk.core.net.api.model.request.FacebookLoginRequest;
import com.ixlera.sdk.core.net.api.model.request.LoginRequest;
import com.ixlera.sdk.core.net.api.model.request.OAuthLoginRequest;
import com.ixlera.sdk.core.net.api.model.request.RefreshTokenRequest;
import com.ixlera.sdk.core.net.api.model.response.AuthResponse;
import com.ixlera.sdk.core.net.request.ServiceRequest;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import io.reactivex.functions.Function;

public class ClientApiImpl extends ServiceRequest<AuthApi> implements ClientApi {

    /**
     * Shared instance; it stays null until the first getInstance call.
     */
    private static ClientApi instance;

    private ClientApiImpl(SessionContract sessionManager) {
        super(sessionManager, AuthApi.class);
    }

    /**
     * Builds the instance on first use and passes SessionManager's instance as the API
     * configuration, so SessionContract must be usable as an ApiConfiguration. Later calls return
     * the stored object without building the proxy again.
     */
    public static ClientApi getInstance() {
        if (instance == null) {
            SessionContract sessionManager = SessionManager.getInstance();
            instance = new ClientApiImpl(sessionManager);
        }
        return instance;
    }

    @Override
    public Observable<AuthResponse> fetchClientData(final String apiKey) {
        // Sends a refresh-token request built only from the API key and returns the AuthResponse
        // as is.
        return result.refreshToken(new RefreshTokenRequest(apiKey));
    }

    @Override
    public Observable<ClientInfo> signIn(final String accessToken, final String apiKey, final String uuid, final String platform) {
        // Sends a Facebook login to the no-registration endpoint with agreements and attributes
        // set to null. The ClientInfo is created when this method is called, not on each
        // subscription, so subscribing twice updates the same object twice.
        return Observable
                .just(new ClientInfo())
                .flatMap(new Function<ClientInfo, ObservableSource<? extends ClientInfo>>() {

                    @Override
                    public ObservableSource<? extends ClientInfo> apply(final ClientInfo clientInfo) {
                        return result
                                .loginFacebookNoRegistration(new FacebookLoginRequest(accessToken, apiKey, uuid, platform, null, null))
                                .map(new Function<AuthResponse, ClientInfo>() {

                                            @Override
                                            public ClientInfo apply(AuthResponse response) {
                                                // The order of update's parameters puts expiration
                                                // into timestamp, realm into clientId, origin into
                                                // platform and custom id into locale; the other
                                                // ClientInfo-returning methods use the same mapping.
                                                return clientInfo.update(response.getToken(), response.getExpiration(), response.getRealm(), response.getOrigin(), response.getCustomId());
                                            }

                                        }
                                );
                    }
                });
    }

    @Override
    public Observable<ClientInfo> signUp(final String accessToken, final String apiKey, final String uuid, final String platform, final Agreements agreements, final Attributes attributes) {
        // Follows the same flow as signIn but calls the loginFacebook endpoint and forwards the
        // caller's agreements and attributes.
        return Observable
                .just(new ClientInfo())
                .flatMap(new Function<ClientInfo, ObservableSource<? extends ClientInfo>>() {

                    @Override
                    public ObservableSource<? extends ClientInfo> apply(final ClientInfo clientInfo) {
                        return result
                                .loginFacebook(new FacebookLoginRequest(accessToken, apiKey, uuid, platform, agreements, attributes))
                                .map(new Function<AuthResponse, ClientInfo>() {

                                            @Override
                                            public ClientInfo apply(AuthResponse response) {
                                                return clientInfo.update(response.getToken(), response.getExpiration(), response.getRealm(), response.getOrigin(), response.getCustomId());
                                            }

                                        }
                                );
                    }
                });
    }

    @Override
    public Observable<ClientInfo> resetPassword(final String accessToken, final String apiKey, final String uuid, final String deviceId, final String customId) {
        // Sends an OAuth login to the no-registration endpoint with null agreements and
        // attributes; customId is placed in the request.
        return Observable
                .just(new ClientInfo())
                .flatMap(new Function<ClientInfo, ObservableSource<? extends ClientInfo>>() {

                    @Override
                    public ObservableSource<? extends ClientInfo> apply(final ClientInfo clientInfo) {
                        return result
                                .loginOAuthNoRegistration(new OAuthLoginRequest(accessToken, apiKey, uuid, deviceId, customId, null, null))
                                .map(new Function<AuthResponse, ClientInfo>() {

                                            @Override
                                            public ClientInfo apply(AuthResponse response) {
                                                return clientInfo.update(response.getToken(), response.getExpiration(), response.getRealm(), response.getOrigin(), response.getCustomId());
                                            }

                                        }
                                );
                    }
                });
    }

    @Override
    public Observable<ClientInfo> updateProfile(final String accessToken, final String apiKey, final String uuid, final String deviceId, final String customId, final Agreements agreements, final Attributes attributes) {
        // Sends an OAuth login through the loginOAuth endpoint and forwards agreements, attributes
        // and customId.
        return Observable
                .just(new ClientInfo())
                .flatMap(new Function<ClientInfo, ObservableSource<? extends ClientInfo>>() {

                    @Override
                    public ObservableSource<? extends ClientInfo> apply(final ClientInfo clientInfo) {
                        return result
                                .loginOAuth(new OAuthLoginRequest(accessToken, apiKey, uuid, deviceId, customId, agreements, attributes))
                                .map(new Function<AuthResponse, ClientInfo>() {

                                            @Override
                                            public ClientInfo apply(AuthResponse response) {
                                                return clientInfo.update(response.getToken(), response.getExpiration(), response.getRealm(), response.getOrigin(), response.getCustomId());
                                            }

                                        }
                                );
                    }
                });
    }

    @Override
    public Observable<ClientInfo> changePassword(final String apiKey, final String uuid, final String platform) {
        // Anonymous login that needs only the API key, uuid and platform; no token or password is
        // sent.
        return Observable
                .just(new ClientInfo())
                .flatMap(new Function<ClientInfo, ObservableSource<? extends ClientInfo>>() {

                    @Override
                    public ObservableSource<? extends ClientInfo> apply(final ClientInfo clientInfo) {
                        return result
                                .loginAnonymous(new AnonymousLoginRequest(apiKey, uuid, platform))
                                .map(new Function<AuthResponse, ClientInfo>() {

                                           @Override
                                           public ClientInfo apply(AuthResponse response) {
                                               return clientInfo.update(response.getToken(), response.getExpiration(), response.getRealm(), response.getOrigin(), response.getCustomId());
                                           }

                                       }
                                );
                    }
                });
    }

    @Override
    public Observable<ConditionalAuthResponse> conditionalAuth(final String identityProvider, final String identifier, final ClientIdentityProvider clientIdentityProvider, final String apiKey, final String uuid, final String password, final String platform, final Agreements payload, final Attributes attributes, final String customId) {
        // The placeholder ConditionalAuthResponse from just is never used: flatMap returns
        // loginConditional's stream directly, so subscribers receive the server's response objects
        // instead of the placeholder.
        return Observable
                .just(new ConditionalAuthResponse())
                .flatMap(new Function<ConditionalAuthResponse, ObservableSource<? extends ConditionalAuthResponse>>() {

                    @Override
                    public ObservableSource<? extends ConditionalAuthResponse> apply(final ConditionalAuthResponse response) {
                        return result
                                .loginConditional(new LoginRequest(clientIdentityProvider.getProvider(), identityProvider, apiKey, uuid, identifier, password, platform, payload, attributes, customId));
                    }
                });
    }

    @Override
    public Observable<ClientInfo> registerClient(final String identityProvider, final ClientIdentityProvider clientIdentityProvider, final String identifier, final String password, final String apiKey, final String uuid, final String platform, final Agreements payload, final Attributes attributes, final String customId) {
        // Full login through AuthApi.login using the provider name from clientIdentityProvider,
        // the credentials, agreements, attributes and customId. The result is mapped into
        // ClientInfo like the other calls, and a null clientIdentityProvider is again reported
        // through onError.
        return Observable
                .just(new ClientInfo())
                .flatMap(new Function<ClientInfo, ObservableSource<? extends ClientInfo>>() {

                    @Override
                    public ObservableSource<? extends ClientInfo> apply(final ClientInfo clientInfo) {
                        return result
                                .login(new LoginRequest(clientIdentityProvider.getProvider(), identifier, password, apiKey, identityProvider, uuid, platform, payload, attributes, customId))
                                .map(new Function<AuthResponse, ClientInfo>() {

                                           @Override
                                           public ClientInfo apply(AuthResponse response) {
                                               return clientInfo.update(response.getToken(), response.getExpiration(), response.getRealm(), response.getOrigin(), response.getCustomId());
                                           }
                                       }
                                );
                    }
                });
    }

}
