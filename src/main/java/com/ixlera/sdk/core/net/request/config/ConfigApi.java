package com.ixlera.sdk.core.net.request.config;

import com.ixlera.sdk.core.net.api.model.response.ServerTimeResponse;

import n10.f_2;

/**
 * Fetches server time, after any required session sync.
 */
public interface ConfigApi {

    f_2<ServerTimeResponse> fetchConfig();

}
