package com.ixlera.sdk.core.net.api.model.request;

import wx.c_2;

/**
 * The refresh body carries only the API key; the current token travels in the Authorization header
 * added by AuthInterceptor.
 */
public class RefreshTokenRequest {

    @c_2("apiKey") private final String apiKey;

    public RefreshTokenRequest(String apiKey) {
        this.apiKey = apiKey;
    }
}
