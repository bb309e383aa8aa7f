package com.ixlera.sdk.content.widgets.action;

/**
 * Actions an item button runs by itself besides calling the app's listener.
 */
public enum PredefinedActionType {
    /**
     * NONE is the default in BaseCustomAction; getPredefinedAction returns the lowercase form.
     */
    NONE("none"),
    SEND_LIKE_EVENT("sendLikeEvent");

    private final String predefinedAction;

    PredefinedActionType(String predefinedAction) {
        this.predefinedAction = predefinedAction;
    }

    public String getPredefinedAction() {
        return predefinedAction;
    }
}
