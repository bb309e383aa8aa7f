/*
 * JSON body for the token refresh call; the body carries only the API key.
 */
package com.ixlera.sdk.core.net.api.model.request;

import com.google.gson.annotations.SerializedName;

public class RefreshTokenRequest {

    @SerializedName("apiKey") private final String apiKey;

    public RefreshTokenRequest(String apiKey) {
        this.apiKey = apiKey;
    }
}
