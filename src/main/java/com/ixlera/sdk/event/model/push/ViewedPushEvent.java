package com.ixlera.sdk.event.model.push;

import com.ixlera.sdk.event.Event;
import com.ixlera.sdk.event.TrackerParams;

/**
 * An event that is created to track a notification view event
 *
 */
public class ViewedPushEvent extends Event {
    /**
     * @param pushUuid push message id
     */
    public ViewedPushEvent(String pushUuid) {
        this(pushUuid, null);
    }

    /**
     * @param pushUuid      push message id
     * @param trackerParams event tracker details
     */
    public ViewedPushEvent(String pushUuid, TrackerParams trackerParams) {
        // Action "push.view" is the only difference from the click and cancel events; the push id
        // becomes the event label.
        super("custom", "push.view", pushUuid, trackerParams);
    }

}
