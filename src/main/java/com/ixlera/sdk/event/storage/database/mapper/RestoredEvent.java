/*
 * Concrete event rebuilt from stored or copied data. It sets client params and event time after
 * the base constructor, so a restored event keeps the values it was saved with.
 */
package com.ixlera.sdk.event.storage.database.mapper;

import com.ixlera.sdk.event.Event;

import java.util.Date;
import java.util.HashMap;

class RestoredEvent extends Event {
    public RestoredEvent(String type, String action, String label, HashMap<String, Object> params, HashMap<String, Object> clientParams, Date eventTime) {
        super(type, action, label, params);
        setClientParams(clientParams);
        setEventTime(eventTime);
    }
}
