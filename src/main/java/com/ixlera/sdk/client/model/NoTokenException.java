package com.ixlera.sdk.client.model;

/**
 * Thrown when the session holds no token.
 */
public class NoTokenException extends Exception {

    /**
     * Takes no arguments, so the message never says which call failed.
     */
    public NoTokenException() {
        super("No token in the client session");
    }
}
