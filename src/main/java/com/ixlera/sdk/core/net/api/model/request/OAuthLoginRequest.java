/*
 * JSON body for both OAuth login calls. The access token, API key, uuid and device id are always
 * assigned; the custom id, agreements and attributes are copied only when non-null. Gson writes
 * every field under its annotated key.
 */
package com.ixlera.sdk.core.net.api.model.request;

import com.ixlera.sdk.client.model.client.Agreements;
import com.ixlera.sdk.client.model.client.Attributes;

import java.util.HashMap;

import com.google.gson.annotations.SerializedName;

public final class OAuthLoginRequest {

    @SerializedName("accessToken") private final String accessToken;
    @SerializedName("apiKey") private final String apiKey;
    @SerializedName("uuid") private final String uuid;
    @SerializedName("deviceId") private final String deviceId;
    @SerializedName("customId") private String customId;
    @SerializedName("agreements") private Agreements agreements;
    @SerializedName("attributes") private HashMap<String, String> attributes;

    public OAuthLoginRequest(String accessToken, String apiKey, String uuid, String deviceId, String customId, Agreements agreements, Attributes attributes) {
        this.accessToken = accessToken;
        this.apiKey = apiKey;
        this.uuid = uuid;
        this.deviceId = deviceId;
        // A null custom id leaves the field null, which matches a plain assignment.
        if (customId != null) {
            this.customId = customId;
        }
        if (agreements != null) {
            this.agreements = agreements;
        }
        // The attributes are stored as the string map returned by getProperties, not as the
        // Attributes object.
        if (attributes != null) {
            this.attributes = attributes.getProperties();
        }
    }
}
