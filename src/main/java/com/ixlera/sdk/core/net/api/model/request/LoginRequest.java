/*
 * JSON body for the plain and conditional login calls. The identity provider, API key, uuid and
 * device id are always assigned. The credential fields are set only from non-null arguments, so
 * one class can carry a provider token, an email and password, or a custom id.
 */
package com.ixlera.sdk.core.net.api.model.request;

import com.ixlera.sdk.client.model.client.Agreements;
import com.ixlera.sdk.client.model.client.Attributes;

import java.util.HashMap;

import com.google.gson.annotations.SerializedName;

public class LoginRequest {

    @SerializedName("identityProvider") private final String identityProvider;
    @SerializedName("apiKey") private final String apiKey;
    @SerializedName("uuid") private final String uuid;
    @SerializedName("deviceId") private final String deviceId;
    @SerializedName("identityProviderToken") private String identityProviderToken;
    @SerializedName("email") private String email;
    @SerializedName("password") private String password;
    @SerializedName("customId") private String customId;
    @SerializedName("agreements") private Agreements agreements;
    @SerializedName("attributes") private HashMap<String, String> attributes;

    /**
     * customId is the last constructor parameter even though its field comes before agreements, so
     * callers must follow the parameter order, not the field order.
     */
    public LoginRequest(String identityProvider, String apiKey, String uuid, String deviceId, String identityProviderToken, String email, String password, Agreements agreements, Attributes attributes, String customId) {
        this.identityProvider = identityProvider;
        this.apiKey = apiKey;
        this.uuid = uuid;
        this.deviceId = deviceId;
        // Each of these null checks leaves the field at its default null when the argument is
        // null, which matches a plain assignment.
        if (identityProviderToken != null) {
            this.identityProviderToken = identityProviderToken;
        }
        if (email != null) {
            this.email = email;
        }
        if (password != null) {
            this.password = password;
        }
        if (customId != null) {
            this.customId = customId;
        }
        if (agreements != null) {
            this.agreements = agreements;
        }
        // Only the map from getProperties is stored, so the Attributes object itself is never
        // serialized.
        if (attributes != null) {
            this.attributes = attributes.getProperties();
        }
    }
}
