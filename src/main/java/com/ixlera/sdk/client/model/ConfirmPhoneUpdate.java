package com.ixlera.sdk.client.model;

import wx.c_2;

@SuppressWarnings("unused")
public final class ConfirmPhoneUpdate {

    @c_2("phone")
    private final String phone;
    @c_2("confirmationCode")
    private final String confirmationCode;
    @c_2("deviceId")
    private final String deviceId;
    @c_2("smsAgreement")
    private final Boolean smsAgreement;

    /**
     * smsAgreement is a Boolean and may be null, unlike the primitive agreement flag in
     * ConfirmEmailChange.
     */
    public ConfirmPhoneUpdate(String phone, String confirmationCode, String deviceId, Boolean smsAgreement) {
        this.phone = phone;
        this.confirmationCode = confirmationCode;
        this.deviceId = deviceId;
        this.smsAgreement = smsAgreement;
    }
}
