/*
 * Gson request body. Each field is written under the name in its SerializedName annotation, and
 * values are set only through setters because there are no getters. Fields left unset stay null,
 * and Gson leaves them out of the JSON by default, so a caller sets either password or
 * identityProviderToken together with the client and device fields.
 */
package com.ixlera.sdk.client.model;

import com.google.gson.annotations.SerializedName;

/**
 * Body of the account deletion request: the client and device, and the password (own account) or the identity provider's token.
 */
public class DeleteAccountRequestBody {

    @SerializedName("uuid")
    private String uuid;

    @SerializedName("deviceId")
    private String deviceId;

    /**
     * A plain String rather than an enum, so any name set here is sent as it is.
     */
    @SerializedName("identityProvider")
    private String identityProvider;

    @SerializedName("password")
    private String password;

    @SerializedName("identityProviderToken")
    private String identityProviderToken;

    /**
     * Optional like the others: if setCustomId is never called, customId stays null and is left
     * out with Gson's default settings.
     */
    @SerializedName("customId")
    private String customId;

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setIdentityProvider(String identityProvider) {
        this.identityProvider = identityProvider;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setIdentityProviderToken(String identityProviderToken) {
        this.identityProviderToken = identityProviderToken;
    }

    public void setCustomId(String customId) {
        this.customId = customId;
    }
}
