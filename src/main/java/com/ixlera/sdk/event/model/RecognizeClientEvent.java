package com.ixlera.sdk.event.model;

import com.ixlera.sdk.event.Event;

import java.util.HashMap;

/**
 * An anonymous client was recognized by its e-mail or custom id (given in the params).
 */
public class RecognizeClientEvent extends Event {

    public RecognizeClientEvent(HashMap<String, Object> params) {
        // The same action string fills both of these base-event arguments.
        super("custom", "client.recognize", "client.recognize", params);
    }
}
