/*
 * Gson request body holding a single password value, written under the JSON key "password".
 */
package com.ixlera.sdk.client.model.client;

import com.google.gson.annotations.SerializedName;

public class DeleteClientPayload {

    @SerializedName("password")
    private final String password;

    public DeleteClientPayload(String password) {
        this.password = password;
    }
}
