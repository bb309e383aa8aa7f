/*
 * Creates a "custom" app-start event labelled with the app id, with its action held in the public
 * ACTION constant; the one-argument constructor passes null params.
 */
package com.ixlera.sdk.event.model.interaction;

import com.ixlera.sdk.event.Event;
import com.ixlera.sdk.event.TrackerParams;

public final class AppStartedEvent extends Event {

    public static final String ACTION = "client.applicationStarted";

    public AppStartedEvent(String appId) {
        this(appId, null);
    }

    public AppStartedEvent(String appId, TrackerParams params) {
        super("custom", ACTION, appId, params);
    }
}
