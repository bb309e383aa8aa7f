/*
 * Serializable Gson model for one entry in the "buttons" list of an IxleraNotification payload.
 * IxleraNotification turns a button into a notification action only when both its text and its
 * action are non-null, and it never reads the identifier.
 */
package com.ixlera.sdk.injector.net.model.push.model.notification;

import com.ixlera.sdk.injector.net.model.Action;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

/**
 * Model for action button element.
 * <p>
 * Used in {@link com.ixlera.sdk.injector.net.model.push.notification.IxleraNotification}.
 */
public class NotificationButton implements Serializable {

    @SerializedName("identifier")
    private String identifier;
    @SerializedName("text")
    private String text;
    @SerializedName("action")
    private Action action;

    public Action getAction() {
        return action;
    }

    /**
     * Identifier of the button.
     */
    public String getIdentifier() {
        return identifier;
    }

    public String getText() {
        return text;
    }
}
