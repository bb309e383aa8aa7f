/*
 * Gson model for a push's data block: the common header fields inherited from IxleraData, plus the
 * notification payload read from the "content" key.
 */
package com.ixlera.sdk.injector.net.model.push.notification;

import com.ixlera.sdk.injector.net.model.push.model.IxleraData;

import com.google.gson.annotations.SerializedName;

/**
 * Model for ixlera push element.
 */
public class IxleraPush extends IxleraData {

    @SerializedName("content")
    private IxleraNotification content;

    public IxleraNotification getNotification() {
        return content;
    }
}
