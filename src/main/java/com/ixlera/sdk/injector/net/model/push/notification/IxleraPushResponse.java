/*
 * Gson model for a whole push response: an optional simple notification, an optional data block,
 * and the contentAvailable flag. getData exposes the data only through its IxleraData type.
 * isSimplePush is true exactly when a notification object was present, whether or not data is also
 * set.
 */
package com.ixlera.sdk.injector.net.model.push.notification;

import com.ixlera.sdk.injector.net.model.push.model.IxleraData;

import com.google.gson.annotations.SerializedName;

/**
 * Model for push notification element.
 */
public class IxleraPushResponse {

    @SerializedName(value = "data")
    private IxleraPush data;
    @SerializedName(value = "notification")
    private SimpleNotification notification;
    @SerializedName(value = "contentAvailable")
    private boolean contentAvailable;

    public IxleraData getData() {
        return data;
    }

    public SimpleNotification getNotification() {
        return notification;
    }

    public boolean isContentAvailable() {
        return contentAvailable;
    }

    public boolean isSimplePush() {
        return (notification != null);
    }

}
