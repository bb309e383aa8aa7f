/*
 * Gson model for an action button: its action, identifier and label text are read from the JSON
 * keys of the same names and exposed only through getters, with no validation or defaults.
 */
package com.ixlera.sdk.injector.net.model.push.model.notification;

import com.ixlera.sdk.injector.net.model.Action;

import com.google.gson.annotations.SerializedName;

/**
 * Model for action button element.
 */
public class ActionButtons {

    @SerializedName("action")
    private Action action;
    @SerializedName("identifier")
    private String identifier;
    @SerializedName("text")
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
