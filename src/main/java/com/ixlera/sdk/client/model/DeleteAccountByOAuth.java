/*
 * Same shape as the Facebook deletion body, except that the token is written under the accessToken
 * key; all three values are fixed at construction.
 */
package com.ixlera.sdk.client.model;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public final class DeleteAccountByOAuth {

    @SerializedName("accessToken")
    private final String accessToken;
    @SerializedName("uuid")
    private final String uuid;
    @SerializedName("deviceId")
    private final String deviceId;

    public DeleteAccountByOAuth(String accessToken, String uuid, String deviceId) {
        this.accessToken = accessToken;
        this.uuid = uuid;
        this.deviceId = deviceId;
    }
}
