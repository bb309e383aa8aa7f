/*
 * Gson holder for a banner push response that pairs the banner data with its notification; fields
 * absent from the JSON stay null, and contentAvailable stays false.
 */
package com.ixlera.sdk.injector.net.model.push.banner;

import com.ixlera.sdk.injector.net.model.push.notification.ComplexNotification;

import com.google.gson.annotations.SerializedName;

public class IxleraBannerResponse {
    @SerializedName("data")
    private IxleraBanner data;

    @SerializedName("notification")
    private ComplexNotification notification;

    @SerializedName("contentAvailable")
    private boolean contentAvailable;

    public IxleraBanner getData() {
        return data;
    }

    public ComplexNotification getNotification() {
        return notification;
    }

    public boolean isContentAvailable() {
        return contentAvailable;
    }
}
