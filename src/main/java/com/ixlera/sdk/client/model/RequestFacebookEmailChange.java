/*
 * Immutable request body for the email change of a Facebook account; unlike RequestEmailChange it
 * carries no password, only the new email, uuid and device id.
 */
package com.ixlera.sdk.client.model;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public final class RequestFacebookEmailChange {


    @SerializedName("email")
    private final String email;
    @SerializedName("uuid")
    private final String uuid;
    @SerializedName("deviceId")
    private final String deviceId;

    public RequestFacebookEmailChange(String email, String uuid, String deviceId) {
        this.email = email;
        this.uuid = uuid;
        this.deviceId = deviceId;
    }
}
