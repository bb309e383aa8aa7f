/*
 * Gson request body carrying a single email value, serialized under the key "email".
 */
package com.ixlera.sdk.client.model.client;

import com.google.gson.annotations.SerializedName;

public class ActivateClient {

    @SerializedName("email")
    private final String email;

    public ActivateClient(String email) {
        this.email = email;
    }
}
