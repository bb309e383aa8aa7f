/*
 * Immutable Gson request body pairing a phone number with a confirmation code, serialized under
 * the keys "phone" and "confirmationCode".
 */
package com.ixlera.sdk.client.model.client;

import com.google.gson.annotations.SerializedName;

public class ConfirmPhoneRegistrationPayload {

    @SerializedName("phone")
    private final String phone;

    @SerializedName("confirmationCode")
    private final String confirmationCode;

    public ConfirmPhoneRegistrationPayload(String phone, String confirmationCode) {
        this.phone = phone;
        this.confirmationCode = confirmationCode;
    }
}
