package com.ixlera.sdk.injector.net.model.push.model.notification;

import com.ixlera.sdk.injector.net.model.Action;

import wx.c_2;

/**
 * Model for action button element.
 */
public class ActionButtons {

    /**
     * Same shape as NotificationButton, but this class is not Serializable, so it cannot be put
     * into an Intent bundle.
     */
    @c_2("action")
    private Action action;
    @c_2("identifier")
    private String identifier;
    @c_2("text")
    private String text;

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
