/*
 * Immutable request body with the old password, the new password and the device id; the fields
 * have no getters and reach the JSON only through Gson reflection.
 */
package com.ixlera.sdk.client.model;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public final class ChangePasswordPayload {

    @SerializedName("oldPassword")
    private final String oldPassword;
    @SerializedName("password")
    private final String password;
    @SerializedName("deviceId")
    private final String deviceId;

    public ChangePasswordPayload(String oldPassword, String password, String deviceId) {
        this.oldPassword = oldPassword;
        this.password = password;
        this.deviceId = deviceId;
    }
}
