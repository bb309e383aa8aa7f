/*
 * Marks a screen visit as a "custom" event with action "screen.view" and the screen name as label;
 * the one-argument form passes null params.
 */
package com.ixlera.sdk.event.model.interaction;

import com.ixlera.sdk.event.Event;
import com.ixlera.sdk.event.TrackerParams;

public final class VisitedScreenEvent extends Event {

    public VisitedScreenEvent(String screenName) {
        this(screenName, null);
    }

    public VisitedScreenEvent(String screenName, TrackerParams params) {
        super("custom", "screen.view", screenName, params);
    }

}
