/*
 * Immutable request body that confirms a phone change with the number, the confirmation code and
 * the device id. The SMS agreement is a boxed Boolean, so passing null leaves it out of the JSON
 * under Gson's default settings.
 */
package com.ixlera.sdk.client.model;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public final class ConfirmPhoneUpdate {

    @SerializedName("phone")
    private final String phone;
    @SerializedName("confirmationCode")
    private final String confirmationCode;
    @SerializedName("deviceId")
    private final String deviceId;
    @SerializedName("smsAgreement")
    private final Boolean smsAgreement;

    public ConfirmPhoneUpdate(String phone, String confirmationCode, String deviceId, Boolean smsAgreement) {
        this.phone = phone;
        this.confirmationCode = confirmationCode;
        this.deviceId = deviceId;
        this.smsAgreement = smsAgreement;
    }
}
