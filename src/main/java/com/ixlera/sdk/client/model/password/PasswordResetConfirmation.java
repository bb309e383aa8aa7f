/*
 * Immutable Gson request body carrying a new password together with a token, serialized under the
 * keys "password" and "token".
 */
package com.ixlera.sdk.client.model.password;

import com.google.gson.annotations.SerializedName;

public final class PasswordResetConfirmation {

    @SerializedName("password")
    private final String password;
    @SerializedName("token")
    private final String token;

    public PasswordResetConfirmation(final String password, final String token) {
        this.password = password;
        this.token = token;
    }
}
