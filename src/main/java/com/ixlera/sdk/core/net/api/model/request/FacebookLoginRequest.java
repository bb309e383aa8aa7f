/*
 * JSON body for both Facebook login calls. Gson writes the fields under their annotated keys; the
 * token, API key, uuid and device id are always assigned, while agreements and attributes are
 * optional.
 */
package com.ixlera.sdk.core.net.api.model.request;

import com.ixlera.sdk.client.model.client.Agreements;
import com.ixlera.sdk.client.model.client.Attributes;

import java.util.HashMap;

import com.google.gson.annotations.SerializedName;

public final class FacebookLoginRequest {

    @SerializedName("facebookToken") private final String facebookToken;
    @SerializedName("apiKey") private final String apiKey;
    @SerializedName("uuid") private final String uuid;
    @SerializedName("deviceId") private final String deviceId;
    @SerializedName("agreements") private Agreements agreements;
    @SerializedName("attributes") private HashMap<String, String> attributes;

    public FacebookLoginRequest(String facebookToken, String apiKey, String uuid, String deviceId, Agreements agreements, Attributes attributes) {
        this.facebookToken = facebookToken;
        this.apiKey = apiKey;
        this.uuid = uuid;
        this.deviceId = deviceId;
        // A null argument leaves the field at its default null, so this check has the same effect
        // as a plain assignment.
        if (agreements != null) {
            this.agreements = agreements;
        }
        // Attributes are flattened to the string map returned by getProperties; the null check
        // keeps a null Attributes from throwing here.
        if (attributes != null) {
            this.attributes = attributes.getProperties();
        }
    }
}
