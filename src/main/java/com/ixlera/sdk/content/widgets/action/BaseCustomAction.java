package com.ixlera.sdk.content.widgets.action;

/**
 * Base of the item actions; holds the action the SDK runs itself on a click.
 */
public abstract class BaseCustomAction {

    /**
     * Defaults to NONE; the field is public, so the setter is optional.
     */
    public PredefinedActionType predefinedAction = PredefinedActionType.NONE;

    public void setPredefinedAction(PredefinedActionType predefinedAction) {
        this.predefinedAction = predefinedAction;
    }
}
