package com.ixlera.sdk.injector.net.model.push.model.notification;

import com.ixlera.sdk.injector.net.model.Action;

import java.io.Serializable;

import wx.c_2;

/**
 * Model for action button element.
 * <p>
 * Used in {@link com.ixlera.sdk.injector.net.model.push.notification.IxleraNotification}.
 */
public class NotificationButton implements Serializable {

    /**
     * Only text and action are checked before a button is shown; identifier may be null.
     */
    @c_2("identifier")
    private String identifier;
    @c_2("text")
    private String text;
    /**
     * Action must be set for the button to be rendered; buttons with a null action are skipped
     * when they are applied.
     */
    @c_2("action")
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
