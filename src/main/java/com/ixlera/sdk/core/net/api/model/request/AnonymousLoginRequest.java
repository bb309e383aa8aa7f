package com.ixlera.sdk.core.net.api.model.request;

import wx.c_2;

/**
 * Anonymous login body that identifies the client by API key, uuid and device id only.
 */
public final class AnonymousLoginRequest {

    @c_2("apiKey") private final String apiKey;
    @c_2("uuid") private final String uuid;
    @c_2("deviceId") private final String deviceId;

    public AnonymousLoginRequest(String apiKey, String uuid, String deviceId) {
        this.apiKey = apiKey;
        this.uuid = uuid;
        this.deviceId = deviceId;
    }
}
