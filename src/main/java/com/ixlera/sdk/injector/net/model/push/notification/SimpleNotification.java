package com.ixlera.sdk.injector.net.model.push.notification;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

/**
 * Model for notification element.
 * <p>
 * Used in {@link IxleraPushResponse}.
 */
public class SimpleNotification implements Serializable {

    /**
     * Both fields are public, so they can be set directly as well as through deserialization.
     */
    @SerializedName("title")
    public String title;
    @SerializedName("body")
    public String body;

    public String getBody() {
        return body;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Check whether body field is not null.
     *
     * @return {@code boolean}
     */
    public boolean hasBody() {
        return body != null;
    }

    /**
     * Check whether title field is not null.
     *
     * @return {@code boolean}
     */
    public boolean hasTitle() {
        return title != null;
    }
}
