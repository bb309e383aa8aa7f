package com.ixlera.sdk.client.model;

import wx.c_2;

@SuppressWarnings("unused")
public final class ChangePasswordPayload {

    @c_2("oldPassword")
    private final String oldPassword;
    @c_2("password")
    private final String password;
    @c_2("deviceId")
    private final String deviceId;

    /**
     * Fields are final and set once. The annotations give their wire names.
     */
    public ChangePasswordPayload(String oldPassword, String password, String deviceId) {
        this.oldPassword = oldPassword;
        this.password = password;
        this.deviceId = deviceId;
    }
}
