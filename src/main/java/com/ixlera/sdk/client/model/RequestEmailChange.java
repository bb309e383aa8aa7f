package com.ixlera.sdk.client.model;

import wx.c_2;

@SuppressWarnings("unused")
public final class RequestEmailChange {

    @c_2("email")
    private final String email;
    @c_2("password")
    private final String password;
    @c_2("uuid")
    private final String uuid;
    @c_2("deviceId")
    private final String deviceId;

    /**
     * Every value is stored as given, with no check.
     */
    public RequestEmailChange(String email, String password, String uuid, String deviceId) {

        this.email = email;
        this.password = password;
        this.uuid = uuid;
        this.deviceId = deviceId;
    }
}
