/*
 * Produces automatically tracked screen events only through the static create factory, because the
 * constructor is private; the factory maps the view action type to an action string and always
 * uses type "custom".
 */
package com.ixlera.sdk.event.model.interaction;

import com.ixlera.sdk.event.Event;
import com.ixlera.sdk.event.TrackerParams;

public final class AutoTrackingEvent extends Event {

    private AutoTrackingEvent(String type, String action, String screenName, TrackerParams params) {
        super(type, action, screenName, params);
    }

    public static AutoTrackingEvent create(AutoTrackerEventViewActionType viewActionType, String labelValue, TrackerParams trackerParams) {
        String actionValue;
        // Only the interaction type yields "screen.interaction"; Visited and a null type both fall
        // through to "screen.view".
        if (viewActionType == AutoTrackerEventViewActionType.ViewTrackerEventViewActionTypeInteraction) {
            actionValue = "screen.interaction";
        } else {
            actionValue = "screen.view";
        }
        return new AutoTrackingEvent("custom", actionValue, labelValue, trackerParams);
    }

    public enum AutoTrackerEventViewActionType {
        ViewTrackerEventViewActionTypeInteraction,
        ViewTrackerEventViewActionTypeVisited
    }

}
