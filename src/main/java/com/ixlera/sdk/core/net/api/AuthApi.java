/*
 * Declares the authentication endpoints as a Retrofit service. Each method POSTs its request
 * object as the JSON body to a path relative to the configured base URL. With the RxJava2 call
 * adapter, the returned Observable sends the request only when subscribed and then emits the
 * parsed reply or an error. Every call replies with AuthResponse except the conditional login,
 * which reuses LoginRequest but replies with ConditionalAuthResponse.
 */
package com.ixlera.sdk.core.net.api;

import retrofit2.http.Body;
import retrofit2.http.POST;

import com.ixlera.sdk.client.model.ConditionalAuthResponse;
import com.ixlera.sdk.core.net.api.model.request.AnonymousLoginRequest;
import com.ixlera.sdk.core.net.api.model.request.FacebookLoginRequest;
import com.ixlera.sdk.core.net.api.model.request.LoginRequest;
import com.ixlera.sdk.core.net.api.model.request.OAuthLoginRequest;
import com.ixlera.sdk.core.net.api.model.request.RefreshTokenRequest;
import com.ixlera.sdk.core.net.api.model.response.AuthResponse;

import io.reactivex.Observable;

public interface AuthApi {
    @POST("sauth/v3/auth/login/client")
    Observable<AuthResponse> login(@Body LoginRequest loginRequest);

    /**
     * The OAuth and Facebook logins each have a no-registration twin that sends the same request
     * type to a path ending in no-registration.
     */
    @POST("v4/auth/login/client/oauth")
    Observable<AuthResponse> loginOAuth(@Body OAuthLoginRequest oAuthLoginRequest);

    @POST("v4/auth/login/client/oauth/no-registration")
    Observable<AuthResponse> loginOAuthNoRegistration(@Body OAuthLoginRequest oAuthLoginRequest);

    @POST("sauth/v3/auth/refresh/client")
    Observable<AuthResponse> refreshToken(@Body RefreshTokenRequest refreshTokenRequest);

    @POST("sauth/v3/auth/login/client/anonymous")
    Observable<AuthResponse> loginAnonymous(@Body AnonymousLoginRequest authRequest);

    @POST("v4/auth/login/client/facebook")
    Observable<AuthResponse> loginFacebook(@Body FacebookLoginRequest authRequest);

    @POST("v4/auth/login/client/facebook/no-registration")
    Observable<AuthResponse> loginFacebookNoRegistration(@Body FacebookLoginRequest authRequest);

    @POST("sauth/v3/auth/login/client/conditional")
    Observable<ConditionalAuthResponse> loginConditional(@Body LoginRequest authRequest);
}
