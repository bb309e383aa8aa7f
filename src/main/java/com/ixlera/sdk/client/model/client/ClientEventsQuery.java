package com.ixlera.sdk.client.model.client;

import java.util.Date;
import java.util.List;

/**
 * Filter of the client's events: actions, time range and how many.
 */
public class ClientEventsQuery {

    /**
     * All fields are public and stay null until set; limit is boxed so it can be left unset.
     */
    public List<String> actions;
    public Date timeFrom;
    public Date timeTo;
    public Integer limit;
}
