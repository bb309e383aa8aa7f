/*
 * Gson request body for an e-mail change, filled through setters only. Each field is sent under
 * its SerializedName key. Fields the caller never sets stay null, and with Gson's default settings
 * they do not appear in the JSON.
 */
package com.ixlera.sdk.client.model;

import com.google.gson.annotations.SerializedName;

/**
 * Body of the e-mail change request.
 */
public class EmailChangeRequestBody {

    @SerializedName("email")
    private String email;

    /**
     * password and externalToken are separate fields, so the caller sets whichever one the
     * account's sign-in uses.
     */
    @SerializedName("password")
    private String password;

    @SerializedName("externalToken")
    private String externalToken;

    @SerializedName("uuid")
    private String uuid;

    @SerializedName("deviceId")
    private String deviceId;

    @SerializedName("customId")
    private String customId;

    public void setEmail(String email) {
        this.email = email;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setExternalToken(String externalToken) {
        this.externalToken = externalToken;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setCustomId(String customId) {
        this.customId = customId;
    }
}
