package com.ixlera.sdk.event.model.push;

import com.ixlera.sdk.event.Event;
import com.ixlera.sdk.event.TrackerParams;

/**
 * An event that is created to track a notification click event
 *
 */
public class ClickedPushEvent extends Event {
    /**
     * @param pushUuid push message id
     */
    public ClickedPushEvent(String pushUuid){
        this(pushUuid, null);

    }

    /**
     * @param pushUuid push message id
     * @param trackerParams event tracker details
     */
    public ClickedPushEvent(String pushUuid, TrackerParams trackerParams) {
        // Action "push.click" distinguishes this from the view and cancel push events, which share
        // the "custom" type and id argument.
        super("custom", "push.click", pushUuid, trackerParams);

    }
}
