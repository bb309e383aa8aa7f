package com.ixlera.sdk.core.net.api;

import b70.f_2;

import com.ixlera.sdk.core.net.api.model.response.ServerTimeResponse;

/**
 * Single endpoint that reads the server clock as a GET with no body.
 */
public interface TimeApi {
    @f_2("v4/server/time")
    n10.f_2<ServerTimeResponse> getServerTime();
}
