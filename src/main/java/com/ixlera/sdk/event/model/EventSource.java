package com.ixlera.sdk.event.model;

/**
 * Where an event comes from; sent with every event.
 */
public enum EventSource {
    /**
     * The string passed here is what getSource returns, so renaming the constant leaves the value
     * unchanged.
     */
    MOBILE_APP("MOBILE_APP");

    private final String source;

    EventSource(String source) {
        this.source = source;
    }

    public String getSource() {
        return source;
    }
}
