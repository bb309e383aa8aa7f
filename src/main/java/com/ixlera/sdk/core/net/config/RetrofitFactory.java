/*
 * Abstraction for building a Retrofit instance from an API configuration; DefaultRetrofitFactory
 * implements it.
 */
package com.ixlera.sdk.core.net.config;

import com.ixlera.sdk.core.api.ApiConfiguration;

import retrofit2.Retrofit;

public interface RetrofitFactory {
    Retrofit createRetrofit(ApiConfiguration apiConfiguration);
}
