package com.ixlera.sdk.client.model;

import wx.c_2;

@SuppressWarnings("unused")
public final class RequestPhoneUpdate {

    @c_2("phone")
    private final String phone;
    @c_2("deviceId")
    private final String deviceId;

    /**
     * Carries only the phone and the device id.
     */
    public RequestPhoneUpdate(String phone, String deviceId) {
        this.phone = phone;
        this.deviceId = deviceId;
    }
}
