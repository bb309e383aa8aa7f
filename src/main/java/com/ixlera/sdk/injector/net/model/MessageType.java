package com.ixlera.sdk.injector.net.model;

/**
 * Format of a push payload's content, from its "messageType" entry.
 */
public enum MessageType {
    JSON("json"),
    UNKNOWN("unknown");

    private final String type;

    MessageType(String type) {
        this.type = type;
    }

    /**
     * Anything except exactly "json" gives UNKNOWN, null included.
     */
    public static MessageType getByType(String type) {
        for (MessageType messageType : values()) {
            if (messageType.type.equals(type)) {
                return messageType;
            }
        }
        return UNKNOWN;
    }
}
