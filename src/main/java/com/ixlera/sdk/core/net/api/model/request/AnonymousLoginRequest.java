/*
 * Immutable JSON body for the anonymous login call; it has no getters, so only Gson serialization
 * reads its three fields, under the annotated key names.
 */
package com.ixlera.sdk.core.net.api.model.request;

import com.google.gson.annotations.SerializedName;

public final class AnonymousLoginRequest {

    @SerializedName("apiKey") private final String apiKey;
    @SerializedName("uuid") private final String uuid;
    @SerializedName("deviceId") private final String deviceId;

    public AnonymousLoginRequest(String apiKey, String uuid, String deviceId) {
        this.apiKey = apiKey;
        this.uuid = uuid;
        this.deviceId = deviceId;
    }
}
