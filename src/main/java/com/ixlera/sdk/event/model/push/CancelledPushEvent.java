package com.ixlera.sdk.event.model.push;

import com.ixlera.sdk.event.Event;
import com.ixlera.sdk.event.TrackerParams;

/**
 * An event that is created to track a cancelled notification custom event
 *
 */
public class CancelledPushEvent extends Event {
    /**
     * @param pushUuid push message id
     */
    public CancelledPushEvent(String pushUuid) {
        this(pushUuid, null);
    }

    /**
     * @param pushUuid      push message id
     * @param trackerParams event tracker details
     */
    public CancelledPushEvent(String pushUuid, TrackerParams trackerParams) {
        // The "custom" type and "push.cancel" action are fixed here; only the push id and tracker
        // params vary between instances.
        super("custom", "push.cancel", pushUuid, trackerParams);
    }
}
