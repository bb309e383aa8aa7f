package com.ixlera.sdk.client.model;

import wx.c_2;

@SuppressWarnings("unused")
public final class DeleteAccountByFacebook {

    @c_2("facebookToken")
    private final String facebookToken;
    @c_2("uuid")
    private final String uuid;
    @c_2("deviceId")
    private final String deviceId;


    /**
     * The Facebook token, uuid and device id are stored unchanged for serialization.
     */
    public DeleteAccountByFacebook(String facebookToken, String uuid, String deviceId) {
        this.facebookToken = facebookToken;
        this.uuid = uuid;
        this.deviceId = deviceId;
    }
}
