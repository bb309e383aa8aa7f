package com.ixlera.sdk.injector.net.model.push.notification;

import com.ixlera.sdk.injector.net.model.Action;
import com.ixlera.sdk.injector.net.model.push.model.notification.Priority;

import com.google.gson.annotations.SerializedName;

/**
 * Model for notification element with optional sound, icon, priority and action.
 * <p>
 * Used in {@link IxleraNotification}.
 */
public class ComplexNotification extends SimpleNotification {

    @SerializedName("action")
    private Action action;
    @SerializedName("priority")
    private String priority;
    @SerializedName("icon")
    private String icon;
    @SerializedName("sound")
    private String sound;

    public Action getAction() {
        return action;
    }

    public String getIcon() {
        return icon;
    }

    /**
     * Never returns null: a missing or unknown string maps to Priority.UNKNOWN.
     */
    public Priority getPriority() {
        return Priority.getPriorityValue(priority);
    }

    public String getSound() {
        return sound;
    }

    /**
     * Check whether action field is not null.
     *
     * @return {@code boolean}
     */
    public boolean hasAction() {
        return action != null;
    }

    /**
     * Check whether icon field is not null.
     *
     * @return {@code boolean}
     */
    public boolean hasIcon() {
        return icon != null;
    }

    /**
     * Check whether priority field is set to a known value.
     *
     * @return {@code boolean}
     */
    public boolean hasPriority() {
        // A sent value of "UNKNOWN" also counts as not set.
        return priority != null && getPriority() != Priority.UNKNOWN;
    }

    /**
     * Check whether sound field is not null.
     *
     * @return {@code boolean}
     */
    public boolean hasSound() {
        return sound != null;
    }
}
