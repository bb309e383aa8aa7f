package com.ixlera.sdk.client.model;

import wx.c_2;

@SuppressWarnings("unused")
public final class RequestFacebookEmailChange {


    @c_2("email")
    private final String email;
    @c_2("uuid")
    private final String uuid;
    @c_2("deviceId")
    private final String deviceId;

    /**
     * Unlike RequestEmailChange, this carries no password.
     */
    public RequestFacebookEmailChange(String email, String uuid, String deviceId) {
        this.email = email;
        this.uuid = uuid;
        this.deviceId = deviceId;
    }
}
