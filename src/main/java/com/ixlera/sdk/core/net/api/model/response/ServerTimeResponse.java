package com.ixlera.sdk.core.net.api.model.response;

import java.util.Date;

import wx.c_2;

/**
 * The serverTime field is parsed into a Date by the configured Gson instance.
 */
public class ServerTimeResponse {

    @c_2("serverTime") public Date serverTime;

    public Date getServerTime() {
        return serverTime;
    }
}
