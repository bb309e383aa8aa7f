/*
 * Immutable request body that starts a phone change with the new number and the device id.
 */
package com.ixlera.sdk.client.model;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public final class RequestPhoneUpdate {

    @SerializedName("phone")
    private final String phone;
    @SerializedName("deviceId")
    private final String deviceId;

    public RequestPhoneUpdate(String phone, String deviceId) {
        this.phone = phone;
        this.deviceId = deviceId;
    }
}
