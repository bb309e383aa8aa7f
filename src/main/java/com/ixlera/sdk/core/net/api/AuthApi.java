package com.ixlera.sdk.core.net.api;

import b70.a_2;
import b70.o_2;

import com.ixlera.sdk.client.model.ConditionalAuthResponse;
import com.ixlera.sdk.core.net.api.model.request.AnonymousLoginRequest;
import com.ixlera.sdk.core.net.api.model.request.FacebookLoginRequest;
import com.ixlera.sdk.core.net.api.model.request.LoginRequest;
import com.ixlera.sdk.core.net.api.model.request.OAuthLoginRequest;
import com.ixlera.sdk.core.net.api.model.request.RefreshTokenRequest;
import com.ixlera.sdk.core.net.api.model.response.AuthResponse;

import n10.f_2;

/**
 * Every call posts its request object as the body and returns an f_2 stream; the paths mix
 * sauth/v3 and v4 prefixes, so each is relative to the configured base URL.
 */
public interface AuthApi {
    @o_2("sauth/v3/auth/login/client")
    f_2<AuthResponse> login(@a_2 LoginRequest loginRequest);

    @o_2("v4/auth/login/client/oauth")
    f_2<AuthResponse> loginOAuth(@a_2 OAuthLoginRequest oAuthLoginRequest);

    @o_2("v4/auth/login/client/oauth/no-registration")
    f_2<AuthResponse> loginOAuthNoRegistration(@a_2 OAuthLoginRequest oAuthLoginRequest);

    @o_2("sauth/v3/auth/refresh/client")
    f_2<AuthResponse> refreshToken(@a_2 RefreshTokenRequest refreshTokenRequest);

    @o_2("sauth/v3/auth/login/client/anonymous")
    f_2<AuthResponse> loginAnonymous(@a_2 AnonymousLoginRequest authRequest);

    @o_2("v4/auth/login/client/facebook")
    f_2<AuthResponse> loginFacebook(@a_2 FacebookLoginRequest authRequest);

    @o_2("v4/auth/login/client/facebook/no-registration")
    f_2<AuthResponse> loginFacebookNoRegistration(@a_2 FacebookLoginRequest authRequest);

    @o_2("sauth/v3/auth/login/client/conditional")
    f_2<ConditionalAuthResponse> loginConditional(@a_2 LoginRequest authRequest);
}
