/*
 * Immutable Gson request body with one email value, written under the JSON key "email".
 */
package com.ixlera.sdk.client.model.password;

import com.google.gson.annotations.SerializedName;

public final class PasswordResetRequest {

    @SerializedName("email")
    private final String email;

    public PasswordResetRequest(final String email) {
        this.email = email;
    }
}
