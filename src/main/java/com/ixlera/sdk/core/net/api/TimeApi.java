/*
 * Retrofit service with a single GET that reads the server clock; the request is sent only when
 * the Observable is subscribed.
 */
package com.ixlera.sdk.core.net.api;

import retrofit2.http.GET;

import com.ixlera.sdk.core.net.api.model.response.ServerTimeResponse;

public interface TimeApi {
    @GET("v4/server/time")
    io.reactivex.Observable<ServerTimeResponse> getServerTime();
}
