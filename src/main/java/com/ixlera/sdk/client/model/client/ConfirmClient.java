/*
 * Gson request body that carries one token value under the JSON key "token".
 */
package com.ixlera.sdk.client.model.client;

import com.google.gson.annotations.SerializedName;

public class ConfirmClient {

    @SerializedName("token")
    private final String token;

    public ConfirmClient(String token) {
        this.token = token;
    }
}
