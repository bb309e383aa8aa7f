package com.ixlera.sdk.client.model;

import wx.c_2;

@SuppressWarnings("unused")
public final class DeleteAccountByOAuth {

    @c_2("accessToken")
    private final String accessToken;
    @c_2("uuid")
    private final String uuid;
    @c_2("deviceId")
    private final String deviceId;

    /**
     * The access token, uuid and device id are stored unchanged for serialization.
     */
    public DeleteAccountByOAuth(String accessToken, String uuid, String deviceId) {
        this.accessToken = accessToken;
        this.uuid = uuid;
        this.deviceId = deviceId;
    }
}
