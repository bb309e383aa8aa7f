package com.ixlera.sdk.core.net.config;

import com.ixlera.sdk.core.api.ApiConfiguration;

import y60.u_2;

/**
 * Builds the Retrofit instance for a given API configuration.
 */
public interface RetrofitFactory {
    u_2 createRetrofit(ApiConfiguration apiConfiguration);
}
