/*
 * Declares the single call that fetches server time.
 */
package com.ixlera.sdk.core.net.request.config;

import com.ixlera.sdk.core.net.api.model.response.ServerTimeResponse;

import io.reactivex.Observable;

public interface ConfigApi {

    Observable<ServerTimeResponse> fetchConfig();

}
