/*
 * Immutable request body for deleting an account with a Facebook token, naming the account by uuid
 * and the caller by device id; Gson writes the fields under their annotated names.
 */
package com.ixlera.sdk.client.model;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public final class DeleteAccountByFacebook {

    @SerializedName("facebookToken")
    private final String facebookToken;
    @SerializedName("uuid")
    private final String uuid;
    @SerializedName("deviceId")
    private final String deviceId;


    public DeleteAccountByFacebook(String facebookToken, String uuid, String deviceId) {
        this.facebookToken = facebookToken;
        this.uuid = uuid;
        this.deviceId = deviceId;
    }
}
