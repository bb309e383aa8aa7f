package com.ixlera.sdk.injector.net.model;

/**
 * What a click on a push, button or page does; the constant name is what the server sends.
 */
public enum ActionType {
    /**
     * Gson matches these names to the server values, so renaming a constant breaks parsing.
     */
    DEEP_LINK,
    OPEN_URL,
    OPEN_IN_APP
}
