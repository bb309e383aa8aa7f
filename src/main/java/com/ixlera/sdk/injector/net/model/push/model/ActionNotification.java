/*
 * Gson model holding a single action, read from the JSON key "action" and exposed read-only.
 */
package com.ixlera.sdk.injector.net.model.push.model;

import com.ixlera.sdk.injector.net.model.Action;

import com.google.gson.annotations.SerializedName;

/**
 * Model for notification action element.
 */
public class ActionNotification {

    @SerializedName("action")
    private Action action;

    public Action getAction() {
        return action;
    }
}
