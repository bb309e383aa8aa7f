/*
 * Immutable request body that asks for the account's email to be changed, carrying the new email,
 * the current password, the account uuid and the device id.
 */
package com.ixlera.sdk.client.model;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public final class RequestEmailChange {

    @SerializedName("email")
    private final String email;
    @SerializedName("password")
    private final String password;
    @SerializedName("uuid")
    private final String uuid;
    @SerializedName("deviceId")
    private final String deviceId;

    public RequestEmailChange(String email, String password, String uuid, String deviceId) {

        this.email = email;
        this.password = password;
        this.uuid = uuid;
        this.deviceId = deviceId;
    }
}
