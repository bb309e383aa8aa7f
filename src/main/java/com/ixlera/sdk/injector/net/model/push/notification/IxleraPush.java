package com.ixlera.sdk.injector.net.model.push.notification;

import com.ixlera.sdk.injector.net.model.push.model.IxleraData;

import wx.c_2;

/**
 * Model for ixlera push element.
 */
public class IxleraPush extends IxleraData {

    @c_2("content")
    private IxleraNotification content;

    public IxleraNotification getNotification() {
        return content;
    }
}
